/*
 * Holds one day's forecast: a Date for the day plus text for weather, temperature and humidity
 * ranges, wind and detail. Fields are package-private, and each has a getter and setter that store
 * it without checks.
 */
package com.evnelio.sunny.model;

import java.util.Date;

public class ForecastData {
	Date day;
	/**
	 * Every value except the day is a raw string, and nothing here parses or range-checks it, so
	 * min and max are not compared or ordered.
	 */
	String weather,max_temp,min_temp,min_humidity,max_humidity,wind,detail;
	
	public Date getDay() {
		return day;
	}
	public String getDetail() {
		return detail;
	}
	public String getMax_humidity() {
		return max_humidity;
	}
	public String getMax_temp() {
		return max_temp;
	}
	public String getMin_humidity() {
		return min_humidity;
	}
	public String getMin_temp() {
		return min_temp;
	}
	public String getWeather() {
		return weather;
	}
	public String getWind() {
		return wind;
	}
	public void setDay(Date day) {
		this.day = day;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setMax_humidity(String max_humidity) {
		this.max_humidity = max_humidity;
	}
	public void setMax_temp(String max_temp) {
		this.max_temp = max_temp;
	}
	public void setMin_humidity(String min_humidity) {
		this.min_humidity = min_humidity;
	}
	public void setMin_temp(String min_temp) {
		this.min_temp = min_temp;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	
	
}
