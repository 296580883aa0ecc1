/*
 * Holds one weather warning: its type, its time and a detail text. The fields are set either
 * through the two-argument constructor or through the setters.
 */
package com.evnelio.sunny.model;

import java.util.Calendar;

public class WarningData {
	@SuppressWarnings("unused")
	private String warning_type;
	@SuppressWarnings("unused")
	private Calendar time;
	@SuppressWarnings("unused")
	private String detail;

	public String getDetail() {
		return detail;
	}

	public Calendar getTime() {
		return time;
	}

	public String getWarning_type() {
		return warning_type;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}

	public void setWarning_type(String warning_type) {
		this.warning_type = warning_type;
	}

	/**
	 * Only the type and time are set here, so detail stays null until setDetail is called.
	 */
	public WarningData(String warning_type, Calendar time) {
		super();
		this.warning_type = warning_type;
		this.time = time;
	}

	/**
	 * Leaves all three fields null.
	 */
	public WarningData() {
		super();
	}

}
