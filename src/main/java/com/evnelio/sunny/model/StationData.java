/*
 * Holds one station's observation as raw strings, with plain accessors. Only isWindCalm interprets
 * the data, by combining the wind direction and speed.
 */
package com.evnelio.sunny.model;

public class StationData {
	private String code,temperature,max_temp,min_temp,wind_speed,wind_direction,update_time,humidity;

	public String getCode() {
		return code;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getMax_temp() {
		return max_temp;
	}

	public String getMin_temp() {
		return min_temp;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getWind_direction() {
		return wind_direction;
	}

	public String getWind_speed() {
		return wind_speed;
	}
	
	/**
	 * Calm needs both a direction of exactly "0" and a speed of zero. Direction "0" with speed "3"
	 * is not calm; "0" with speed "0", null or "" is calm; a null direction is never calm.
	 */
	public boolean isWindCalm(){
		boolean isCalm=false;
		if("0".equals(wind_direction)){
			// an unparsable speed counts as zero
			int speed=0;
			try{
				speed=Integer.parseInt(wind_speed);
			}catch(Exception err){
				
			}
			// A speed such as "0.5" fails integer parsing and is treated as zero, so it also
			// counts as calm.
			if(speed==0)
				isCalm=true;
		}
		return isCalm;
		
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public void setMax_temp(String max_temp) {
		this.max_temp = max_temp;
	}

	public void setMin_temp(String min_temp) {
		this.min_temp = min_temp;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setWind_direction(String wind_direction) {
		this.wind_direction = wind_direction;
	}

	public void setWind_speed(String wind_speed) {
		this.wind_speed = wind_speed;
	}
	
	
	
}
