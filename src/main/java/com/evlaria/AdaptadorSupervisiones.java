/*
 * Feeds a list view from a list of Empresa. Each row is inflated from fila_empresa, or reused when
 * the list view hands back an old row, and then filled with the company's nombre and actividad.
 */
package com.evlaria;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The list's adapter: one row per company of the list it is handed, in that list's order. */
public class AdaptadorSupervisiones extends BaseAdapter {

	private final Activity actividad;
	private final ArrayList<Empresa> empresas;

	public AdaptadorSupervisiones(Activity actividad, ArrayList<Empresa> empresas) {
		this.actividad = actividad;
		// The list is stored as given, not copied, so the rows follow whatever the caller's list
		// holds when the list view next asks.
		this.empresas = empresas;
	}

	@Override
	public int getCount() {
		return empresas.size();
	}

	@Override
	public Object getItem(int position) {
		return empresas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable across a change of the list: after
		// a filter, id 0 is whichever company comes first.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View fila = convertView;
		// A null convertView means there is no row to recycle. Otherwise both text fields are
		// overwritten below, so no text from the row's previous company stays.
		if (fila == null) {
			fila = actividad.getLayoutInflater().inflate(R.layout.fila_empresa, parent, false);
		}
		Empresa empresa = empresas.get(position);
		((TextView) fila.findViewById(R.id.nombre)).setText(empresa.getNombre());
		((TextView) fila.findViewById(R.id.actividad)).setText(empresa.getActividad());
		return fila;
	}
}
