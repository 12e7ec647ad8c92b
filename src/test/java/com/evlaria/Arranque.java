package com.evlaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: Robolectric stands in for the Android device. It launches
 * MainActivity as Android would and prints its screen. -Dbuscar=TEXT types into the search box,
 * -Dfila=N long-presses row N of the list and prints the menu, -Dopcion=K picks option K of it and
 * prints what that starts; the details screen is launched and printed. A permission that the app
 * asks for is granted, as the user would, and the option is picked again.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() {
		MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		String buscar = System.getProperty("buscar", "");
		if (!buscar.isEmpty()) {
			((EditText) actividad.findViewById(R.id.entrar)).setText(buscar);
			esperar();
			System.out.println("Buscar: " + buscar);
		}
		ListView lista = actividad.findViewById(R.id.listView1);
		ListAdapter filas = lista.getAdapter();
		for (int i = 0; i < filas.getCount(); i++) {
			System.out.println((i + 1) + ". " + textos(filas.getView(i, null, lista)));
		}
		int fila = Integer.getInteger("fila", 0) - 1;
		if (fila < 0 || fila >= filas.getCount()) {
			return;
		}
		AlertDialog menu = pulsarLargo(lista, fila);
		System.out.println("Menú: " + shadowOf(menu).getTitle());
		ListAdapter opciones = menu.getListView().getAdapter();
		for (int i = 0; i < opciones.getCount(); i++) {
			MenuItem item = (MenuItem) opciones.getItem(i);
			System.out.println("  " + (i + 1) + ") " + item.getTitle() + (item.isEnabled() ? "" : " (desactivada)"));
		}
		int opcion = Integer.getInteger("opcion", 0) - 1;
		if (opcion < 0 || opcion >= opciones.getCount()) {
			return;
		}
		shadowOf(menu).clickOnItem(opcion);
		esperar();
		PermissionsRequest permiso = shadowOf(actividad).getLastRequestedPermission();
		if (permiso != null) {
			System.out.println("Pide permiso: " + String.join(", ", permiso.requestedPermissions) + " (concedido)");
			shadowOf(actividad).getNextStartedActivity();
			shadowOf(actividad.getApplication()).grantPermissions(permiso.requestedPermissions);
			shadowOf(pulsarLargo(lista, fila)).clickOnItem(opcion);
			esperar();
		}
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		if (intent == null) {
			System.out.println("No inicia nada");
			return;
		}
		System.out.println("Inicia: " + intent + " " + intent.getExtras());
		if (intent.getComponent() != null) {
			Activity pantalla = Robolectric.buildActivity(MostrarDetalles.class, intent).setup().get();
			System.out.println(textos(pantalla.findViewById(android.R.id.content)));
		}
	}

	private static AlertDialog pulsarLargo(ListView lista, int fila) {
		lista.setSelection(fila);
		esperar();
		lista.showContextMenuForChild(lista.getChildAt(fila - lista.getFirstVisiblePosition()));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of a view and its children, joined by " | ". */
	private static String textos(View vista) {
		if (vista instanceof TextView) {
			return ((TextView) vista).getText().toString();
		}
		StringBuilder texto = new StringBuilder();
		ViewGroup grupo = (ViewGroup) vista;
		for (int i = 0; i < grupo.getChildCount(); i++) {
			texto.append(i == 0 ? "" : " | ").append(textos(grupo.getChildAt(i)));
		}
		return texto.toString();
	}
}
