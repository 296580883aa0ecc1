/*
 * Holds a tropical cyclone's name and identifier as two strings, set through the constructor or
 * the setters.
 */
package com.evnelio.sunny.model;

public class TyphoonData {
	@SuppressWarnings("unused")
	private String hko_id;
	@SuppressWarnings("unused")
	private String name;

	public String getHko_id() {
		return hko_id;
	}

	public String getName() {
		return name;
	}

	public void setHko_id(String hko_id) {
		this.hko_id = hko_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The arguments come name first, then id, which is the reverse of the field order above.
	 */
	public TyphoonData(String name, String hko_id) {
		super();
		this.name = name;
		this.hko_id = hko_id;
	}

	public TyphoonData() {
		super();
	}

}
