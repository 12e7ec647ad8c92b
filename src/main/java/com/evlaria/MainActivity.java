/*
 * Shows a fixed directory of 85 businesses in a list, narrows it as the user types in a search
 * box, and offers a long-press menu on each row to show details, phone, email or open the business
 * web page. onCreate builds every Empresa once and puts the same objects into two lists:
 * listaOculta keeps the full set and listaEmpresa holds what the ListView currently shows. The
 * text watcher rebuilds listaEmpresa from listaOculta on each change and installs a new adapter
 * over it. The context menu methods index listaEmpresa by the row position, so they only work
 * while listaEmpresa is the list behind the current adapter. The chosen row is kept in the static
 * posicion, and muestraDetalles copies that entry's fields into a Bundle for the MostrarDetalles
 * screen.
 */
package com.evlaria;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity{

	/**
	 * Shows listaEmpresa through an AdaptadorSupervisiones; it is registered for the context menu
	 * in onCreate, so a long press on a row opens the options menu.
	 */
	private ListView lv;
	EditText inputSearch;
	/**
	 * Static, so one value is shared by every instance of this activity. It holds the row index
	 * inside the list shown at the time of the menu choice, not the Empresa id, and
	 * onContextItemSelected sets it before any branch reads it.
	 */
	private static int posicion = 0;
	
    //ArrayList con las empresas mostradas y con la lista completa para el filtrado
    ArrayList<Empresa> listaEmpresa;
    /**
     * Both lists hold the same Empresa references. In this class listaOculta is only filled in
     * onCreate and is the source of every filter pass, while listaEmpresa is replaced by a new
     * list on each keystroke rather than edited in place.
     */
    ArrayList<Empresa> listaOculta;
	// La clase HashMap nos permite relacionar duplas en clave y valor.
	ArrayList<HashMap<String, String>> productList;

	/**
	 * A new adapter is created for every filter pass, so this field always wraps the latest
	 * listaEmpresa.
	 */
	AdaptadorSupervisiones adapter;

	/**
	 * Builds the data, wires the list, adapter and context menu, and attaches the search watcher;
	 * all later behaviour depends on the two lists built here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before findViewById at the list and search box lookups, because both views
		// come from this layout; without it those lookups would return null.
		setContentView(R.layout.activity_main);

	    // Both lists are created empty here and filled below; the watcher and the menu handlers
	    // assume they are never null.
	    listaEmpresa = new ArrayList<Empresa>();
	    listaOculta = new ArrayList<Empresa>();
		      
        // Arguments are id, nombre, actividad, web, telefono, direccion, contacto, mail. An empty
        // string marks a missing field, and the menu actions use it unchanged, except that the web
        // option is disabled for an entry without web. Phones and contacts can repeat across
        // entries (21, 22 and 70 share a phone), so neither is a unique key.
        Empresa e1 = new Empresa(1, "Empresa Ejemplo 1", "Asesoría integral de Empresas", "www.empresa1.example", "900000001", "Calle Ejemplo 1", "Contacto 1", "");
        Empresa e2 = new Empresa(2, "Empresa Ejemplo 2", "Mecánica en general", "", "900000002", "Calle Ejemplo 2", "Contacto 2", "");
        Empresa e3 = new Empresa(3, "Empresa Ejemplo 3", "Despacho de abogados y asesoría jurídica", "", "900000003", "Calle Ejemplo 3", "Contacto 3", "");
        Empresa e4 = new Empresa(4, "Empresa Ejemplo 4", "Aislamientos de todo tipo de construcciones. Poliuretano", "", "900000004", "", "Contacto 1", "");
        Empresa e5 = new Empresa(5, "Empresa Ejemplo 5", "Confección y Venta de trajes de comunión y celebraciones", "", "900000005", "Calle Ejemplo 5", "Contacto 5", "");
        Empresa e6 = new Empresa(6, "Empresa Ejemplo 6", "Estudio de cocina, Baño y decoración", "", "900000006", "Calle Ejemplo 6", "Contacto 6", "empresa6@correo.example");
        Empresa e7 = new Empresa(7, "Empresa Ejemplo 7", "Hostelería", "", "900000007", "Calle Ejemplo 7", "Contacto 2", "");
        Empresa e8 = new Empresa(8, "Empresa Ejemplo 8", "Taller Mecánico", "www.empresa8.example", "900000008", "Calle Ejemplo 8", "Contacto 8", "info@empresa8.example");
        Empresa e9 = new Empresa(9, "Empresa Ejemplo 9", "Hostelería", "", "900000009", "Calle Ejemplo 9", "Contacto 9", "");
        Empresa e10 = new Empresa(10, "Empresa Ejemplo 10", "Hostelería", "", "900000010", "Calle Ejemplo 10", "Contacto 10", "");
        Empresa e11 = new Empresa(11, "Empresa Ejemplo 11", "Hostelería", "", "900000011", "Calle Ejemplo 11", "Contacto 11", "");
        Empresa e12 = new Empresa(12, "Empresa Ejemplo 12", "Hostelería", "", "900000012", "Calle Ejemplo 12", "Contacto 12", "");
        Empresa e13 = new Empresa(13, "Empresa Ejemplo 13", "Hostelería", "", "900000013", "Calle Ejemplo 13", "Contacto 13", "");
        Empresa e14 = new Empresa(14, "Empresa Ejemplo 14", "Hostelería", "", "900000014", "Calle Ejemplo 14", "Contacto 14", "");
        Empresa e15 = new Empresa(15, "Empresa Ejemplo 15", "Hostelería", "", "900000015", "Calle Ejemplo 15", "Contacto 3", "");
        Empresa e16 = new Empresa(16, "Empresa Ejemplo 16", "Hostelería", "", "900000016", "Calle Ejemplo 16", "Contacto 16", "");
        Empresa e17 = new Empresa(17, "Empresa Ejemplo 17", "Comercio de calzado", "", "900000017", "Calle Ejemplo 17", "Contacto 17", "");
        Empresa e18 = new Empresa(18, "Empresa Ejemplo 18", "Estación de servicio. Combustibles", "", "900000018", "Calle Ejemplo 18", "Contacto 2", "empresa18@correo.example");
        Empresa e19 = new Empresa(19, "Empresa Ejemplo 19", "Agencia de seguros", "", "900000019", "Calle Ejemplo 19", "Contacto 19", "");
        Empresa e20 = new Empresa(20, "Empresa Ejemplo 20", "Centro Médico privado", "www.empresa20.example", "900000020", "Calle Ejemplo 20", "Contacto 20", "contacto@empresa20.example");
        Empresa e21 = new Empresa(21, "Empresa Ejemplo 21", "Hostelería", "", "900000021", "Calle Ejemplo 21", "Contacto 21", "");
        Empresa e22 = new Empresa(22, "Empresa Ejemplo 22", "Hostelería", "", "900000021", "Calle Ejemplo 22", "Contacto 21", "");
        Empresa e23 = new Empresa(23, "Empresa Ejemplo 23", "Comercio Chacinas y carnes ibéricas de extremadura", "", "900000023", "Calle Ejemplo 23", "Contacto 23", "");
        Empresa e24 = new Empresa(24, "Empresa Ejemplo 24", "Informática y Servicio de asistencia técnica", "www.empresa24.example", "900000024", "Calle Ejemplo 24", "Contacto 24", "tienda@empresa24.example");
        Empresa e25 = new Empresa(25, "Empresa Ejemplo 25", "Comercio Moda y Textil", "", "900000025", "Calle Ejemplo 25", "Contacto 25", "empresa25@correo.example");
        Empresa e26 = new Empresa(26, "Empresa Ejemplo 26", "Comercio. Congelados, Mariscos y pescados", "", "900000026", "Calle Ejemplo 26", "Contacto 26", "");
        Empresa e27 = new Empresa(27, "Empresa Ejemplo 27", "Desavío y alimentación", "", "900000027", "Calle Ejemplo 27", "Contacto 27", "");
        Empresa e28 = new Empresa(28, "Empresa Ejemplo 28", "Desguace. Centro autorizado de vehículos fuera de uso", "www.empresa28.example", "900000028", "Calle Ejemplo 28", "Contacto 13", "info@empresa28.example");
        Empresa e29 = new Empresa(29, "Empresa Ejemplo 29", "Distribución de bebidas", "", "900000029", "Calle Ejemplo 29", "Contacto 29", "");
        Empresa e30 = new Empresa(30, "Empresa Ejemplo 30", "Moda Infantil", "", "900000030", "Calle Ejemplo 30", "Contacto 30", "");
        Empresa e31 = new Empresa(31, "Empresa Ejemplo 31", "Servicios multimedia", "www.empresa31.example", "900000031", "Calle Ejemplo 31", "Contacto 31", "");
        Empresa e32 = new Empresa(32, "Empresa Ejemplo 32", "Electrodomésticos, Mobiliario de baño", "", "900000032", "Calle Ejemplo 32", "Contacto 32", "");
        Empresa e33 = new Empresa(33, "Empresa Ejemplo 33", "Centro privado de educación infantil", "", "900000033", "Calle Ejemplo 33", "Contacto 33", "");
        Empresa e34 = new Empresa(34, "Empresa Ejemplo 34", "Autoescuela. Centro de formación vial", "", "900000034", "Calle Ejemplo 34", "Contacto 34", "");
        Empresa e35 = new Empresa(35, "Empresa Ejemplo 35", "Farmacia", "", "", "Calle Ejemplo 35", "Contacto 31", "");
        Empresa e36 = new Empresa(36, "Empresa Ejemplo 36", "Comunicación visula y publicidad", "www.empresa36.example", "900000036", "Calle Ejemplo 36", "Contacto 36", "rotulos@empresa36.example");
        Empresa e37 = new Empresa(37, "Empresa Ejemplo 37", "Estudio de fotografía y video", "www.empresa37.example", "900000037", "Calle Ejemplo 37", "Contacto 34", "contacto@empresa37.example");
        Empresa e38 = new Empresa(38, "Empresa Ejemplo 38", "Venta al mayor y menor de frutas, verduras y hortalizas", "", "900000038", "Calle Ejemplo 38", "Contacto 38", "");
        Empresa e39 = new Empresa(39, "Empresa Ejemplo 39", "Gimnasio", "", "900000039", "Calle Ejemplo 39", "Contacto 39", "");
        Empresa e40 = new Empresa(40, "Empresa Ejemplo 40", "Cristalería, Decoración y cuadros", "", "900000040", "Calle Ejemplo 40", "Contacto 40", "");
        Empresa e41 = new Empresa(41, "Empresa Ejemplo 41", "Venta de productos de estética y belleza", "", "900000041", "Calle Ejemplo 41", "Contacto 41", "");
        Empresa e42 = new Empresa(42, "Empresa Ejemplo 42", "Agencia de viajes", "", "900000042", "Calle Ejemplo 42", "Contacto 42", "");
        // Id 43 repeats the phone and contact of id 28, another case of shared values besides the
        // one the earlier comment notes.
        Empresa e43 = new Empresa(43, "Empresa Ejemplo 43", "Distribuidor multimarca de recambios y accesorios para automovil e industria", "www.empresa43.example", "900000028", "Calle Ejemplo 43", "Contacto 13", "info@empresa43.example");
        Empresa e44 = new Empresa(44, "Empresa Ejemplo 44", "Imprenta y servicios de artes gráficas", "www.empresa44.example", "900000044", "Calle Ejemplo 44", "Contacto 44", "info@empresa44.example");
        Empresa e45 = new Empresa(45, "Empresa Ejemplo 45", "Empresa de instalaciones y servicios. Energía solar", "www.empresa45.example", "900000045", "Calle Ejemplo 45", "Contacto 16", "info@empresa45.example");
        Empresa e46 = new Empresa(46, "Empresa Ejemplo 46", "Venta on line de instrumentos musicales", "www.empresa46.example", "900000046", "Calle Ejemplo 46", "Contacto 21", "");
        Empresa e47 = new Empresa(47, "Empresa Ejemplo 47", "Animación, Eventos, Charanga, Pasacalles, etc..", "www.empresa47.example", "900000047", "", "Contacto 6", "");
        Empresa e48 = new Empresa(48, "Empresa Ejemplo 48", "Artesanos del pan y mollete antequerano", "", "900000048", "Calle Ejemplo 48", "Contacto 48", "");
        Empresa e49 = new Empresa(49, "Empresa Ejemplo 49", "Carpintería del aluminio", "www.empresa49.example", "900000049", "Calle Ejemplo 49", "Contacto 21", "");
        Empresa e50 = new Empresa(50, "Empresa Ejemplo 50", "Transporte de Ganados", "", "900000050", "", "Contacto 1", "");
        Empresa e51 = new Empresa(51, "Empresa Ejemplo 51", "Comercio de moda y complementos para  la mujer", "", "900000051", "Calle Ejemplo 51", "Contacto 51", "");
        Empresa e52 = new Empresa(52, "Empresa Ejemplo 52", "Todo en mobiliario y decoración", "www.empresa52.example", "900000052", "Calle Ejemplo 52", "Contacto 32", "contacto@empresa52.example");
        Empresa e53 = new Empresa(53, "Empresa Ejemplo 53", "Servicios opticos", "", "900000053", "Calle Ejemplo 53", "Contacto 53", "");
        Empresa e54 = new Empresa(54, "Empresa Ejemplo 54", "Carpintería", "", "900000054", "Calle Ejemplo 54", "Contacto 54", "empresa54@correo.example");
        Empresa e55 = new Empresa(55, "Empresa Ejemplo 55", "Fábrica de adererezo y venta de aceitunas", "www.empresa55.example", "900000055", "Calle Ejemplo 55", "Contacto 44", "");
        Empresa e56 = new Empresa(56, "Empresa Ejemplo 56", "Canalizaciones y obra civil", "", "900000056", "Calle Ejemplo 56", "Contacto 56", "");
        Empresa e57 = new Empresa(57, "Empresa Ejemplo 57", "Servicios opticos", "", "900000057", "Calle Ejemplo 57", "Contacto 2", "");
        Empresa e58 = new Empresa(58, "Empresa Ejemplo 58", "Artesanía en complementos de flamenca", "www.empresa58.example", "900000058", "Calle Ejemplo 58", "Contacto 58", "");
        Empresa e59 = new Empresa(59, "Empresa Ejemplo 59", "Panificadora y venta de productos derivados", "", "900000059", "Calle Ejemplo 59", "Contacto 59", "");
        Empresa e60 = new Empresa(60, "Empresa Ejemplo 60", "Pastelería artesana y creativa", "www.empresa60.example", "900000060", "Calle Ejemplo 60", "Contacto 60", "contacto@empresa60.example");
        Empresa e61 = new Empresa(61, "Empresa Ejemplo 61", "Patatas fritas, Pollos asados y Churros", "", "900000061", "Calle Ejemplo 61", "Contacto 39", "");
        Empresa e62 = new Empresa(62, "Empresa Ejemplo 62", "Peluquería y estética", "", "900000062", "Calle Ejemplo 62", "Contacto 14", "");
        Empresa e63 = new Empresa(63, "Empresa Ejemplo 63", "Carpintería", "www.empresa63.example", "900000063", "Calle Ejemplo 63", "Contacto 63", "info@empresa63.example");
        Empresa e64 = new Empresa(64, "Empresa Ejemplo 64", "Materiales de construcción", "", "900000064", "Calle Ejemplo 64", "Contacto 26", "");
        Empresa e65 = new Empresa(65, "Empresa Ejemplo 65", "Construcción, Reformas y edificación civil", "www.empresa65.example", "900000065", "", "Contacto 44", "");
        Empresa e66 = new Empresa(66, "Empresa Ejemplo 66", "Puertas automática", "", "900000066", "Calle Ejemplo 66", "Contacto 66", "empresa66@correo.example");
        Empresa e67 = new Empresa(67, "Empresa Ejemplo 67", "Reciclajes de todo tipo", "www.empresa67.example", "900000067", "Calle Ejemplo 67", "Contacto 67", "");
        Empresa e68 = new Empresa(68, "Empresa Ejemplo 68", "Hostelería", "", "900000068", "Calle Ejemplo 68", "Contacto 21", "");
        Empresa e69 = new Empresa(69, "Empresa Ejemplo 69", "Asesoría integral de empresas", "", "900000069", "Calle Ejemplo 69", "Contacto 69", "");
        Empresa e70 = new Empresa(70, "Empresa Ejemplo 70", "Salón de celebraciones", "www.empresa70.example", "900000021", "Calle Ejemplo 70", "Contacto 21", "");
        Empresa e71 = new Empresa(71, "Empresa Ejemplo 71", "Centro de Belleza y Estética", "www.empresa71.example", "900000071", "Calle Ejemplo 71", "Contacto 6", "contacto@empresa71.example");
        Empresa e72 = new Empresa(72, "Empresa Ejemplo 72", "Castillos hinchables, animación y ocio", "www.empresa72.example", "900000072", "", "Contacto 29", "");
        Empresa e73 = new Empresa(73, "Empresa Ejemplo 73", "Servicios de multimedia y telecomunicaciones para empresas", "www.empresa73.example", "900000073", "", "Contacto 44", "");
        Empresa e74 = new Empresa(74, "Empresa Ejemplo 74", "Recambios y repuestos para automoción", "www.empresa74.example", "900000074", "Calle Ejemplo 74", "Contacto 74", "");
        Empresa e75 = new Empresa(75, "Empresa Ejemplo 75", "Supermercado", "", "900000075", "Calle Ejemplo 75", "Contacto 75", "");
        Empresa e76 = new Empresa(76, "Empresa Ejemplo 76", "Supermercado", "", "900000076", "Calle Ejemplo 76", "Contacto 76", "");
        Empresa e77 = new Empresa(77, "Empresa Ejemplo 77", "Hostelería", "", "900000077", "Calle Ejemplo 77", "Contacto 21", "");
        // Id 78 reuses the phone of id 9.
        Empresa e78 = new Empresa(78, "Empresa Ejemplo 78", "Hostelería", "", "900000009", "Calle Ejemplo 78", "Contacto 78", "");
        Empresa e79 = new Empresa(79, "Empresa Ejemplo 79", "Taller Mecánico", "", "900000079", "Calle Ejemplo 79", "Contacto 79", "");
        Empresa e80 = new Empresa(80, "Empresa Ejemplo 80", "Taller Mecánico", "", "900000080", "Calle Ejemplo 80", "Contacto 21", "");
        Empresa e81 = new Empresa(81, "Empresa Ejemplo 81", "Herrería y Carpintería metálica", "", "900000081", "Calle Ejemplo 81", "Contacto 81", "");
        Empresa e82 = new Empresa(82, "Empresa Ejemplo 82", "Servicios de tapicería", "", "900000082", "Calle Ejemplo 82", "Contacto 82", "");
        Empresa e83 = new Empresa(83, "Empresa Ejemplo 83", "tintorería y lavandería", "www.empresa83.example", "900000083", "Calle Ejemplo 83", "Contacto 83", "contacto@empresa83.example");
        Empresa e84 = new Empresa(84, "Empresa Ejemplo 84", "Centro de telefonía móvil y fija", "www.empresa84.example", "900000084", "Calle Ejemplo 46", "Contacto 84", "empresa84@correo.example");
        Empresa e85 = new Empresa(85, "Empresa Ejemplo 85", "Cerámica Artística", "www.empresa85.example", "900000085", "Calle Ejemplo 85", "Contacto 85", "");

        // Entries are added in id order, so in the unfiltered list row position p holds id p + 1:
        // position 0 is id 1 and position 84 is id 85. The filter walks listaOculta in this same
        // order, so filtered rows keep it too.
        listaEmpresa.add(e1);
        listaEmpresa.add(e2);
        listaEmpresa.add(e3);
        listaEmpresa.add(e4);
        listaEmpresa.add(e5);
        listaEmpresa.add(e6);
        listaEmpresa.add(e7);
        listaEmpresa.add(e8);
        listaEmpresa.add(e9);
        listaEmpresa.add(e10);
        listaEmpresa.add(e11);
        listaEmpresa.add(e12);
        listaEmpresa.add(e13);
        listaEmpresa.add(e14);
        listaEmpresa.add(e15);
        listaEmpresa.add(e16);
        listaEmpresa.add(e17);
        listaEmpresa.add(e18);
        listaEmpresa.add(e19);
        listaEmpresa.add(e20);
        listaEmpresa.add(e21);
        listaEmpresa.add(e22);
        listaEmpresa.add(e23);
        listaEmpresa.add(e24);
        listaEmpresa.add(e25);
        listaEmpresa.add(e26);
        listaEmpresa.add(e27);
        listaEmpresa.add(e28);
        listaEmpresa.add(e29);
        listaEmpresa.add(e30);
        listaEmpresa.add(e31);
        listaEmpresa.add(e32);
        listaEmpresa.add(e33);
        listaEmpresa.add(e34);
        listaEmpresa.add(e35);
        listaEmpresa.add(e36);
        listaEmpresa.add(e37);
        listaEmpresa.add(e38);
        listaEmpresa.add(e39);
        listaEmpresa.add(e40);
        listaEmpresa.add(e41);
        listaEmpresa.add(e42);
        listaEmpresa.add(e43);
        listaEmpresa.add(e44);
        listaEmpresa.add(e45);
        listaEmpresa.add(e46);
        listaEmpresa.add(e47);
        listaEmpresa.add(e48);
        listaEmpresa.add(e49);
        listaEmpresa.add(e50);
        listaEmpresa.add(e51);
        listaEmpresa.add(e52);
        listaEmpresa.add(e53);
        listaEmpresa.add(e54);
        listaEmpresa.add(e55);
        listaEmpresa.add(e56);
        listaEmpresa.add(e57);
        listaEmpresa.add(e58);
        listaEmpresa.add(e59);
        listaEmpresa.add(e60);
        listaEmpresa.add(e61);
        listaEmpresa.add(e62);
        listaEmpresa.add(e63);
        listaEmpresa.add(e64);
        listaEmpresa.add(e65);
        listaEmpresa.add(e66);
        listaEmpresa.add(e67);
        listaEmpresa.add(e68);
        listaEmpresa.add(e69);
        listaEmpresa.add(e70);
        listaEmpresa.add(e71);
        listaEmpresa.add(e72);
        listaEmpresa.add(e73);
        listaEmpresa.add(e74);
        listaEmpresa.add(e75);
        listaEmpresa.add(e76);
        listaEmpresa.add(e77);
        listaEmpresa.add(e78);
        listaEmpresa.add(e79);
        listaEmpresa.add(e80);
        listaEmpresa.add(e81);
        listaEmpresa.add(e82);
        listaEmpresa.add(e83);
        listaEmpresa.add(e84);
        listaEmpresa.add(e85);
        // The same objects go into the full list, so a change made to an Empresa through either
        // list is seen through the other.
        listaOculta.add(e1);
        listaOculta.add(e2);
        listaOculta.add(e3);
        listaOculta.add(e4);
        listaOculta.add(e5);
        listaOculta.add(e6);
        listaOculta.add(e7);
        listaOculta.add(e8);
        listaOculta.add(e9);
        listaOculta.add(e10);
        listaOculta.add(e11);
        listaOculta.add(e12);
        listaOculta.add(e13);
        listaOculta.add(e14);
        listaOculta.add(e15);
        listaOculta.add(e16);
        listaOculta.add(e17);
        listaOculta.add(e18);
        listaOculta.add(e19);
        listaOculta.add(e20);
        listaOculta.add(e21);
        listaOculta.add(e22);
        listaOculta.add(e23);
        listaOculta.add(e24);
        listaOculta.add(e25);
        listaOculta.add(e26);
        listaOculta.add(e27);
        listaOculta.add(e28);
        listaOculta.add(e29);
        listaOculta.add(e30);
        listaOculta.add(e31);
        listaOculta.add(e32);
        listaOculta.add(e33);
        listaOculta.add(e34);
        listaOculta.add(e35);
        listaOculta.add(e36);
        listaOculta.add(e37);
        listaOculta.add(e38);
        listaOculta.add(e39);
        listaOculta.add(e40);
        listaOculta.add(e41);
        listaOculta.add(e42);
        listaOculta.add(e43);
        listaOculta.add(e44);
        listaOculta.add(e45);
        listaOculta.add(e46);
        listaOculta.add(e47);
        listaOculta.add(e48);
        listaOculta.add(e49);
        listaOculta.add(e50);
        listaOculta.add(e51);
        listaOculta.add(e52);
        listaOculta.add(e53);
        listaOculta.add(e54);
        listaOculta.add(e55);
        listaOculta.add(e56);
        listaOculta.add(e57);
        listaOculta.add(e58);
        listaOculta.add(e59);
        listaOculta.add(e60);
        listaOculta.add(e61);
        listaOculta.add(e62);
        listaOculta.add(e63);
        listaOculta.add(e64);
        listaOculta.add(e65);
        listaOculta.add(e66);
        listaOculta.add(e67);
        listaOculta.add(e68);
        listaOculta.add(e69);
        listaOculta.add(e70);
        listaOculta.add(e71);
        listaOculta.add(e72);
        listaOculta.add(e73);
        listaOculta.add(e74);
        listaOculta.add(e75);
        listaOculta.add(e76);
        listaOculta.add(e77);
        listaOculta.add(e78);
        listaOculta.add(e79);
        listaOculta.add(e80);
        listaOculta.add(e81);
        listaOculta.add(e82);
        listaOculta.add(e83);
        listaOculta.add(e84);
        listaOculta.add(e85);

        lv = findViewById(R.id.listView1);
        // After this call a long press on a row triggers onCreateContextMenu with an
        // AdapterContextMenuInfo whose position is the row index in the adapter.
        registerForContextMenu(lv);

	     inputSearch = findViewById(R.id.entrar);
	     // The first adapter shows all 85 entries, because listaEmpresa still holds the complete
	     // set at this point.
	     adapter = new AdaptadorSupervisiones(MainActivity.this, listaEmpresa);
	     lv.setAdapter(adapter);

		// Only onTextChanged does any work; each change runs a full filter pass over listaOculta,
		// whatever part of the text changed.
		inputSearch.addTextChangedListener(new TextWatcher() {

			// Folds accented letters to plain ones by pairing the character at index i of original
			// with the character at index i of ascii; both strings have the same length, so each
			// index pairs one accented letter with its replacement. For example "Mecánica" becomes
			// "Mecanica". Characters not in the table pass through, and the result always has the
			// same length as the input.
			public String quitarAcentos(String input) {

				// Cadena de caracteres original a sustituir.
				String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
				// Cadena de caracteres ASCII que reemplazarán los originales.
				String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
				String output = input;
				// Each pass replaces every occurrence of one accented character, so a string with
				// several different accents is fully folded after the loop ends.
				for (int i=0; i<original.length(); i++) {
					// Reemplazamos los caracteres especiales.
					output = output.replace(original.charAt(i), ascii.charAt(i));
				}//for i
				return output;
			}//quitarAcentos


			// cs holds the whole current text of the box, not just the typed part. Both sides are
			// lowercased and then folded, so typing "hosteleria" matches every "Hostelería" entry:
			// "Hostelería" lowercases to "hostelería" and folds to "hosteleria".
			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
// When user changed the Text
				int textlength = cs.length();
				// A fresh list is made instead of clearing the old one, so the adapter still on
				// screen keeps its own list until it is replaced below. From here on the
				// listaEmpresa field refers to the filtered result that the context menu reads.
				listaEmpresa = new ArrayList<Empresa>();
				for(Empresa c: listaOculta){
					// A query longer than both the name and the activity cannot be contained in
					// either, because quitarAcentos swaps characters one for one and keeps the length.
					// Such entries are skipped before the accent folding runs. An empty query has
					// length 0, passes this test, and "" is contained in every string, so clearing
					// the box brings back all entries.
					if (textlength <= c.getNombre().length() || textlength <= c.getActividad().length()){
						// contains is a substring test anywhere in the text: "taller" matches
						// "Taller Mecánico" in ids 8, 79 and 80. A match in either the name or the
						// activity is enough, and the query is folded again for each entry.
						if(quitarAcentos(c.getNombre().toLowerCase()).contains(quitarAcentos(cs.toString().toLowerCase()))
								 || quitarAcentos(c.getActividad().toLowerCase()).contains(quitarAcentos(cs.toString().toLowerCase()))){
							listaEmpresa.add(c);
						}
					}
				}
				// The new adapter makes row positions index into the filtered list. For example,
				// typing "farmacia" leaves only id 35, which then sits at position 0, so the menu
				// handlers read id 35 for row 0.
				adapter = new AdaptadorSupervisiones(MainActivity.this, listaEmpresa);
				lv.setAdapter(adapter);
			}

			// Left empty; the filtering is done once per change in onTextChanged.
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			// Also empty for the same reason.
			@Override
			public void afterTextChanged(Editable s) {
			}

		});

	}//onCreate

	/*********** ContextMenu para las acciones que podemos realizar *************/
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Builds the long-press menu for one row. The title and the enabled state of the web
		// option come from listaEmpresa at the pressed position, which matches the adapter because
		// both refer to the same list.
		MenuInflater inflater = getMenuInflater();
		
		// The cast holds because the menu was registered on a ListView, which is an AdapterView
		// and supplies this kind of menu info.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		// For position 0 of the unfiltered list the title reads "Empresa Ejemplo 1".
		menu.setHeaderTitle(listaEmpresa.get(info.position).getNombre());
		// The inflated menu resource must contain MnOpcion4, since the next line looks it up and
		// calls setEnabled on it.
		inflater.inflate(R.menu.menu_auditoria, menu);
		// An entry without web has no link to open.
		menu.findItem(R.id.MnOpcion4).setEnabled(!listaEmpresa.get(info.position).getWeb().isEmpty());

	}

	/****************Menu contextual **************************/
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Carries the same row position that was used when the menu was built, so the action
		// applies to the row that was pressed.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Stored before the switch so that every branch, and muestraDetalles, read the same index.
		posicion = info.position;
		 switch (item.getItemId()) {
		 case R.id.MnOpcion1:
			 // Opens the detail screen for the chosen row and consumes the event.
			 muestraDetalles(posicion);
		 return true;
		 case R.id.MnOpcion2:
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission, which from
			// Android 6 is asked for at run time; once it is granted, the user picks the option
			// again. An entry with an empty phone, such as id 35, produces the URI "tel:" with no
			// number.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
				return true;
			}
			// The URI is "tel:" followed by the stored phone, so id 1 gives "tel:900000001". The
			// phone is read from listaEmpresa, so it follows the filtered row.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listaEmpresa.get(posicion).getTelefono()));
			startActivity(intent);
		 return true;
		 case R.id.MnOpcion3:

				Intent itSend = new Intent(Intent.ACTION_SEND);
				itSend.setType("text/plain");
				itSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{listaEmpresa.get(posicion).getMail()});
				// The subject is fixed for every message; the CC and body extras are set to empty
				// strings.
				itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mensaje enviado desde APP móvil");
				itSend.putExtra(android.content.Intent.EXTRA_CC, "");
				itSend.putExtra(android.content.Intent.EXTRA_TEXT, "");
				startActivity(itSend);

			return true;
		 case R.id.MnOpcion4:
			String web = "http://" + listaEmpresa.get(posicion).getWeb() + "/";
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
			// ACTION_VIEW on an http URI is handled by whatever app the device uses for web links.
			startActivity(i);
		  
		 return true;
		  default:
		 // Items not handled above go to the superclass, so this method only reports them as
		 // consumed when it acts on them.
		 return super.onContextItemSelected(item);
		 }
	}	
	
	/**
	 * Reads all seven text fields of the entry at posicion in listaEmpresa, so posicion must be a
	 * row index in the list currently shown, not an Empresa id. The values travel in a Bundle
	 * under keys that match the field names, and MostrarDetalles must read the same keys; the id
	 * is not passed.
	 */
	public void muestraDetalles(int posicion){

        String nombre = listaEmpresa.get(posicion).getNombre();
        String actividad = listaEmpresa.get(posicion).getActividad();
        String web = listaEmpresa.get(posicion).getWeb();
        String telefono = listaEmpresa.get(posicion).getTelefono();
        String direccion = listaEmpresa.get(posicion).getDireccion();
        String contacto = listaEmpresa.get(posicion).getContacto();
        String mail = listaEmpresa.get(posicion).getMail();

		// Empty fields are stored as empty strings, not left out, so each key is always present in
		// the Bundle.
		Bundle bundle = new Bundle();
        bundle.putString("nombre", nombre);
        bundle.putString("actividad", actividad);
        bundle.putString("web", web);
		bundle.putString("telefono", telefono);
        bundle.putString("direccion", direccion);
        bundle.putString("contacto", contacto);
        bundle.putString("mail", mail);

		// An explicit intent naming MostrarDetalles, so this screen is always the one opened with
		// the details.
		Intent intent = new Intent(this, MostrarDetalles.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}


}
