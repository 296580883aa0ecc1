/*
 * Holds one air quality health index reading as plain mutable fields: a name, an update time, an
 * index value and a station type. Each field is set and read through its own accessor, with no
 * checks or conversion.
 */
package com.evnelio.sunny.model;

import java.util.Calendar;

public class AqhiData {
	@SuppressWarnings("unused")
	private String name;
	@SuppressWarnings("unused")
	private Calendar update_time;
	@SuppressWarnings("unused")
	private String aqhi_index;
	@SuppressWarnings("unused")
	private String station_type;
	
	public String getAqhi_index() {
		// The index is kept as text, so callers must parse it themselves if they need a number.
		return aqhi_index;
	}
	public String getName() {
		return name;
	}
	public String getStation_type() {
		return station_type;
	}
	public Calendar getUpdate_time() {
		return update_time;
	}
	public void setAqhi_index(String aqhi_index) {
		this.aqhi_index = aqhi_index;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStation_type(String station_type) {
		this.station_type = station_type;
	}
	public void setUpdate_time(Calendar update_time) {
		this.update_time = update_time;
	}
}
