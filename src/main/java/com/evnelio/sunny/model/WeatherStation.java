/*
 * A holder for one weather station: its code, Chinese and English names, station and wind
 * coordinates, webcam angle and attached StationData. The photo helpers decide from fixed code
 * lists whether the station has photos and which code its photos use. Coordinates and angle are
 * boxed types, so they may be null when not set.
 */
package com.evnelio.sunny.model;

public class WeatherStation {
	private String code;
	private String chi_name;
	private String eng_name;
	private Double lng;
	private Double lat;
	private Double wind_lng;
	private Double wind_lat;
	private Integer webcam_angle;
	
	private StationData stationData;
	public Double getLng() {
		return lng;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	
	public String getCode() {
		return code;
	}	
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Only "pen" and "ccb" are remapped, to "pe2" and "cce"; any other code, null included, is
	 * returned unchanged.
	 */
	public String getPhotoStationCode() {
		// Some stations use a different code for their photos
		String code = this.code;
		if ("pen".equals(code)) {
			code = "pe2";
		}
		else if ("ccb".equals(code)) {
			code = "cce";
		}
		return code;
	}
	public boolean isPhotoStation() {
		// The constant goes on the left of equals, so a null code gives false rather than
		// throwing.
		return "lam".equals(code) || "swh".equals(code) || "hko".equals(code) || 
				"wgl".equals(code) || "pen".equals(code) || "cch".equals(code) ||
				"ccb".equals(code) || "wlp".equals(code) || "lfs".equals(code) ||
				"tpk".equals(code) || "cp1".equals(code) || "skg".equals(code) ||
				"gsi".equals(code) || "slw".equals(code) || "tlc".equals(code) ||
				"kfb".equals(code) || "klt".equals(code) || "cwa".equals(code) ||
				"vpa".equals(code) || "elc".equals(code);
	}
	public boolean is2xPhotoStation() {
		// All six codes here also appear in isPhotoStation, so a 2x station is always a photo
		// station.
		return "skg".equals(code) || "hko".equals(code) || "wgl".equals(code) || "pen".equals(code) || "vpa".equals(code) || "cwa".equals(code);
	}
	public StationData getStationData() {
		return stationData;
	}
	public void setStationData(StationData stationData) {
		this.stationData = stationData;
	}
	public String getEng_name() {
		return eng_name;
	}
	public void setEng_name(String eng_name) {
		this.eng_name = eng_name;
	}
	public String getChi_name() {
		return chi_name;
	}
	public void setChi_name(String chi_name) {
		this.chi_name = chi_name;
	}
	
	public Double getWind_lng() {
		return wind_lng;
	}
	public void setWind_lng(Double wind_lng) {
		this.wind_lng = wind_lng;
	}
	public Double getWind_lat() {
		return wind_lat;
	}
	public void setWind_lat(Double wind_lat) {
		this.wind_lat = wind_lat;
	}
	public Integer getWebcam_angle() {
		return webcam_angle;
	}
	public void setWebcam_angle(Integer webcam_angle) {
		this.webcam_angle = webcam_angle;
	}
	
}
