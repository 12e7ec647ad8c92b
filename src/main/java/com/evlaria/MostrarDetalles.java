/*
 * Fills the seven text views of the details layout from the string extras of the launching intent,
 * using one extra key per view.
 */
package com.evlaria;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The details screen: shows the company that MainActivity.muestraDetalles hands over in the extras. */
public class MostrarDetalles extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mostrar_detalles);

		Bundle extras = getIntent().getExtras();
		mostrar(R.id.nombre, extras, "nombre");
		mostrar(R.id.actividad, extras, "actividad");
		mostrar(R.id.web, extras, "web");
		mostrar(R.id.telefono, extras, "telefono");
		mostrar(R.id.direccion, extras, "direccion");
		mostrar(R.id.contacto, extras, "contacto");
		mostrar(R.id.mail, extras, "mail");
	}

	/**
	 * Sets the view's text to the extra stored under clave. A missing key makes Bundle.getString
	 * return null, which TextView shows as empty text.
	 */
	private void mostrar(int id, Bundle extras, String clave) {
		((TextView) findViewById(id)).setText(extras.getString(clave));
	}
}
