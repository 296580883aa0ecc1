/*
 * Aggregates everything shown for one weather snapshot: current readings, station readings,
 * astronomy and tide times, air quality, warnings, typhoons, daily forecasts, special tips and
 * image data. Nearly every value is stored as a raw string and returned unchanged through plain
 * accessors. The one derived value is the UV level resource id, which is computed by parsing the
 * uv string and handing it to ScopeFactory.
 */
package com.evnelio.sunny.model;

import java.util.Calendar;

import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.SpecialWeatherTip;

import unnamed.ScopeFactory;

public class WeatherData {

	/**
	 * Temperatures, UV, humidity and even the station coordinates are strings. The station_ fields
	 * hold a single station's readings, separate from the general weather, temperature and
	 * humidity values.
	 */
	String weather, temperature, max_temp, min_temp,  humidity, location, uv,uv_level,
			forecast_general, detail, moon_rise_time, moon_set_time, sun_rise_time, sun_set_time,
			aqhi, aqhi_forecast, update_time, tide_info, dataId,
			station_name, station_temperature, station_max_temp, station_min_temp, station_humidity, station_lat, station_lng;
    
	/**
	 * Both start null; only their setters assign them.
	 */
	Calendar astronomical_update_time, lastUpdateDate;
	ImageData image_data;
	/**
	 * The arrays start null rather than empty, so callers must null-check before iterating.
	 * Getters return the stored array itself.
	 */
	SpecialWeatherTip[] special_weather_tips;
	WarningData[] warnings;
	ForecastData[] forecasts;
	TyphoonData[] typhoons;
	/**
	 * Unlike the other references, this starts as an empty AqhiData, so getAqhi_station returns
	 * null only if a caller sets null.
	 */
	AqhiData aqhi_station = new AqhiData();
	/**
	 * Defaults to the moment this object was built, not to the time of any reading, until
	 * setAqhi_update_time replaces it.
	 */
	Calendar aqhi_update_time = Calendar.getInstance();
	

	public String getAqhi() {
		return aqhi;
	}

	public String getAqhi_forecast() {
		return aqhi_forecast;
	}

	public AqhiData getAqhi_station() {
		return aqhi_station;
	}

	public Calendar getAqhi_update_time() {
		return aqhi_update_time;
	}

	public Calendar getAstronomical_update_time() {
		return astronomical_update_time;
	}

	public String getDataId() {
		return dataId;
	}

	public String getDetail() {
		return detail;
	}

	public String getForecast_general() {
		return forecast_general;
	}

	public ForecastData[] getForecasts() {
		return forecasts;
	}
	
	/**
	 * The UV string is parsed as a double and passed to ScopeFactory.getUvLevelRes. For example,
	 * "7.5" passes 7.5, while a null uv or text such as "n/a" throws inside the try, is ignored,
	 * and passes 0.0.
	 */
	public int getFormmatedUvLevelStringId(){
		double uv_float=0d;
		try{
		 uv_float = Double.parseDouble(uv);
		}catch(Exception err){
			
		}
		// Which id a value maps to is decided by ScopeFactory. Because failures fall back to zero,
		// a missing UV reading maps the same way as a real reading of 0.
		return ScopeFactory.getUvLevelRes(uv_float);
	}
	
	public String getHumidity() {
		return humidity;
	}

	public ImageData getImage_data() {
		return image_data;
	}

	public Calendar getLastUpdateDate() {
		return lastUpdateDate;
	}

	public String getLocation() {
		return location;
	}

	public String getMax_temp() {
		return max_temp;
	}

	public String getMin_temp() {
		return min_temp;
	}

	public String getMoon_rise_time() {
		return moon_rise_time;
	}

	public String getMoon_set_time() {
		return moon_set_time;
	}

	public SpecialWeatherTip[] getSpecial_weather_tips() {
		return special_weather_tips;
	}

	public String getStation_humidity() {
		return station_humidity;
	}

	public String getStation_lat() {
		return station_lat;
	}

	public String getStation_lng() {
		return station_lng;
	}

	public String getStation_max_temp() {
		return station_max_temp;
	}

	public String getStation_min_temp() {
		return station_min_temp;
	}

	public String getStation_name() {
		return station_name;
	}

	public String getStation_temperature() {
		return station_temperature;
	}

	
	
	public String getSun_rise_time() {
		return sun_rise_time;
	}

	public String getSun_set_time() {
		return sun_set_time;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getTide_info() {
		return tide_info;
	}

	public TyphoonData[] getTyphoons() {
		return typhoons;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUv() {
		return uv;
	}
	
	public String getUv_level() {
		// Returns the stored level string as is. It is not derived from uv, so it can disagree
		// with getFormmatedUvLevelStringId.
		return uv_level;
	}
	public WarningData[] getWarnings() {
		return warnings;
	}

	public String getWeather() {
		return weather;
	}

	

	public void setAqhi(String aqhi) {
		this.aqhi = aqhi;
	}

	public void setAqhi_forecast(String aqhi_forecast) {
		this.aqhi_forecast = aqhi_forecast;
	}

	public void setAqhi_station(AqhiData aqhi_station) {
		this.aqhi_station = aqhi_station;
	}

	public void setAqhi_update_time(Calendar aqhi_update_time) {
		this.aqhi_update_time = aqhi_update_time;
	}

	public void setAstronomical_update_time(Calendar astronomical_update_time) {
		this.astronomical_update_time = astronomical_update_time;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setForecast_general(String forecast_general) {
		this.forecast_general = forecast_general;
	}

	public void setForecasts(ForecastData[] forecasts) {
		this.forecasts = forecasts;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public void setImage_data(ImageData image_data) {
		this.image_data = image_data;
	}

	public void setLastUpdateDate(Calendar lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMax_temp(String max_temp) {
		this.max_temp = max_temp;
	}

	public void setMin_temp(String min_temp) {
		this.min_temp = min_temp;
	}

	public void setMoon_rise_time(String moon_rise_time) {
		this.moon_rise_time = moon_rise_time;
	}

	public void setMoon_set_time(String moon_set_time) {
		this.moon_set_time = moon_set_time;
	}

	public void setSpecial_weather_tips(SpecialWeatherTip[] special_weather_tips) {
		this.special_weather_tips = special_weather_tips;
	}

	public void setStation_humidity(String station_humidity) {
		this.station_humidity = station_humidity;
	}

	public void setStation_lat(String station_lat) {
		this.station_lat = station_lat;
	}

	public void setStation_lng(String station_lng) {
		this.station_lng = station_lng;
	}

	public void setStation_max_temp(String station_max_temp) {
		this.station_max_temp = station_max_temp;
	}

	public void setStation_min_temp(String station_min_temp) {
		this.station_min_temp = station_min_temp;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public void setStation_temperature(String station_temperature) {
		this.station_temperature = station_temperature;
	}

	public void setSun_rise_time(String sun_rise_time) {
		this.sun_rise_time = sun_rise_time;
	}

	public void setSun_set_time(String sun_set_time) {
		this.sun_set_time = sun_set_time;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setTide_info(String tide_info) {
		this.tide_info = tide_info;
	}

	public void setTyphoons(TyphoonData[] typhoons) {
		this.typhoons = typhoons;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	public void setUv_level(String uv_level) {
		this.uv_level = uv_level;
	}
	
	public void setWarnings(WarningData[] warnings) {
		this.warnings = warnings;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * Leaves every field at its initializer, so a new instance has null strings and arrays but a
	 * non-null aqhi_station and aqhi_update_time.
	 */
	public WeatherData() {

		super();

	}

}
