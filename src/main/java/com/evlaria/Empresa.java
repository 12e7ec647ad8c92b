/*
 * Holds one company's directory record as fields that are set once in the constructor and only
 * read afterwards through getters.
 */
package com.evlaria;

/** One company of the directory: an empty string marks a missing field. */
public class Empresa {

	private final int id;
	private final String nombre;
	private final String actividad;
	private final String web;
	private final String telefono;
	private final String direccion;
	private final String contacto;
	private final String mail;

	/**
	 * The seven string fields are passed in this fixed order. Because they share a type, swapping
	 * two arguments still compiles and shows up only as wrong text on screen.
	 */
	public Empresa(int id, String nombre, String actividad, String web, String telefono,
			String direccion, String contacto, String mail) {
		this.id = id;
		this.nombre = nombre;
		this.actividad = actividad;
		this.web = web;
		this.telefono = telefono;
		this.direccion = direccion;
		this.contacto = contacto;
		this.mail = mail;
	}

	public String getNombre() {
		return nombre;
	}

	public String getActividad() {
		return actividad;
	}

	public String getWeb() {
		return web;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getDireccion() {
		return direccion;
	}

	public String getContacto() {
		return contacto;
	}

	public String getMail() {
		return mail;
	}
}
