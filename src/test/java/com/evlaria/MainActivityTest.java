/*
 * Drives MainActivity under Robolectric and checks what a user would see and start: the search box
 * above the list, the 85 rows and their filtering, the long-press menu, and the intents its four
 * options launch. JUnit builds a fresh instance per test, so each test gets a new activity. The
 * helpers type into the search box, open the context menu on a row and pick an option. After each
 * step they idle the main looper so posted work runs before the assertions.
 */
package com.evlaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() creates, starts and resumes the activity and makes it visible, so the list has laid
	 * out child views before getChildAt is used.
	 */
	private final MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ListView lista = actividad.findViewById(R.id.listView1);

	@Test
	public void abrirMuestraBuscadorYLas85Empresas() {
		ViewGroup pantalla = (ViewGroup) lista.getParent();
		// Index 0 and 1 in the same parent pin the layout order: the search box comes first and
		// the list sits right after it.
		assertEquals(0, pantalla.indexOfChild(actividad.findViewById(R.id.entrar)));
		assertEquals(1, pantalla.indexOfChild(lista));
		assertEquals(85, lista.getAdapter().getCount());
		assertFila(0, "Empresa Ejemplo 1", "Asesoría integral de Empresas");
		assertFila(84, "Empresa Ejemplo 85", "Cerámica Artística");
	}

	@Test
	public void buscarFiltraSinMayusculasNiAcentosYVaciarDevuelveTodas() {
		// The upper-case query without an accent still matches the activity "Mecánica en general".
		buscar("MECANICA");
		assertEquals(1, lista.getAdapter().getCount());
		assertFila(0, "Empresa Ejemplo 2", "Mecánica en general");
		buscar("ninguna empresa");
		assertEquals(0, lista.getAdapter().getCount());
		buscar("");
		assertEquals(85, lista.getAdapter().getCount());
	}

	@Test
	public void trasBuscarElMenuActuaSobreLaFilaFiltrada() {
		buscar("MECANICA");
		// Row 0 after filtering must be the filtered company, not row 0 of the full list.
		Intent detalles = elegir(0, 0);
		assertEquals("Empresa Ejemplo 2", detalles.getStringExtra("nombre"));
	}

	@Test
	public void pulsacionLargaAbreMenuConNombreYCuatroOpciones() {
		AlertDialog menu = pulsarLargo(7);
		assertEquals("Empresa Ejemplo 8", shadowOf(menu).getTitle().toString());
		ListAdapter opciones = menu.getListView().getAdapter();
		int[] ids = {R.id.MnOpcion1, R.id.MnOpcion2, R.id.MnOpcion3, R.id.MnOpcion4};
		assertEquals(ids.length, opciones.getCount());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], ((MenuItem) opciones.getItem(i)).getItemId());
		}
	}

	@Test
	public void detallesMuestraLosCamposDeLaEmpresa() {
		Intent intent = elegir(7, 0);
		assertEquals(MostrarDetalles.class.getName(), intent.getComponent().getClassName());
		MostrarDetalles detalles = Robolectric.buildActivity(MostrarDetalles.class, intent).setup().get();
		String[] esperado = {"Empresa Ejemplo 8", "Taller Mecánico", "www.empresa8.example", "900000008",
				"Calle Ejemplo 8", "Contacto 8", "info@empresa8.example"};
		int[] ids = {R.id.nombre, R.id.actividad, R.id.web, R.id.telefono, R.id.direccion, R.id.contacto, R.id.mail};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(esperado[i], ((TextView) detalles.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void llamarPidePermisoYLuegoMarcaElTelefono() {
		// While the permission is not granted, the call option starts the system permission
		// request instead of calling. Once it is granted, the same choice starts ACTION_CALL with
		// a tel: URI built from the phone field.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, elegir(7, 1).getAction());
		assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
				shadowOf(actividad).getLastRequestedPermission().requestedPermissions);
		shadowOf(actividad.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Intent intent = elegir(7, 1);
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:900000008", intent.getDataString());
	}

	@Test
	public void correoSeDirigeAlMailConAsunto() {
		Intent intent = elegir(7, 2);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertArrayEquals(new String[]{"info@empresa8.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Mensaje enviado desde APP móvil", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void webAbreLaDireccion() {
		Intent intent = elegir(7, 3);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.empresa8.example/", intent.getDataString());
	}

	private void assertFila(int posicion, String nombre, String actividadEmpresa) {
		View fila = lista.getAdapter().getView(posicion, null, lista);
		assertEquals(nombre, ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
		assertEquals(actividadEmpresa, ((TextView) fila.findViewById(R.id.actividad)).getText().toString());
	}

	private void buscar(String texto) {
		((EditText) actividad.findViewById(R.id.entrar)).setText(texto);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog pulsarLargo(int posicion) {
		// setSelection scrolls the row into view, and idling lets layout run. A ListView holds
		// child views only for visible rows, so the child index is the position minus the first
		// visible position.
		lista.setSelection(posicion);
		shadowOf(Looper.getMainLooper()).idle();
		lista.showContextMenuForChild(lista.getChildAt(posicion - lista.getFirstVisiblePosition()));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private Intent elegir(int posicion, int opcion) {
		// Clicking the option runs the activity's menu handler. getNextStartedActivity then takes
		// the oldest intent that was started, or null if none was.
		shadowOf(pulsarLargo(posicion)).clickOnItem(opcion);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(actividad).getNextStartedActivity();
	}
}
