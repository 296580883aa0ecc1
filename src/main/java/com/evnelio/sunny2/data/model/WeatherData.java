/*
 * Aggregates one weather snapshot, including current and station readings, AQHI, forecasts,
 * astronomical times, tide, typhoons, warnings and tips. Most readings are strings, and the
 * timestamps are Calendar objects. Values are read through getters, but only some fields have
 * setters. Several methods instead write fixed fallback values such as an empty string, a default
 * tide table or a prompt to connect to the Internet. The constructor seeds a few fields with
 * non-null defaults, and the @SerializedName mapping shows the class is shaped for Gson, whose
 * JSON keys match the field names unless an annotation overrides them.
 */
package com.evnelio.sunny2.data.model;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class WeatherData {
    private String aqhi;
    private String aqhi_forecast;
    private AqhiData aqhi_station;
    private Calendar aqhi_update_time;
    private Calendar astronomical_update_time;
    private String dataId;
    private String detail;
    private String forecast_general;
    private List<ForecastData> forecasts;
    /**
     * Gson fills this field from the JSON key heat_index rather than from the Java field name.
     */
    @SerializedName("heat_index")
    private HeatStress heatStress;
    private String humidity;
    private ImageData image_data;
    private String location;
    private Calendar lastUpdateDate;
    private String max_temp;
    private String min_temp;
    private String moon_rise_time;
    private String moon_set_time;
    private List<SpecialWeatherTip> special_weather_tips;
    private String station_code;
    private String station_humidity;
    private String station_lat;
    private String station_lng;
    private String station_max_temp;
    private String station_min_temp;
    private String station_temperature;
    private String sun_rise_time;
    private String sun_set_time;
    private String temperature;
    private String tide_info;
    private List<TyphoonData> typhoons;
    private String update_time;
    private String uv;
    private String uv_level;
    private List<WarningData> warnings;
    private String weather;

    /**
     * Gson calls a no-arg constructor when one exists, so on an instance that Gson builds these
     * defaults remain for any key missing from the input; every field not set here starts null.
     */
    public WeatherData() {
        this.forecast_general = "";
        // Every new instance starts with the same shared empty list. Replace it through
        // setForecasts rather than changing the list returned by getForecasts().
        this.forecasts = Collections.emptyList();
        // A fresh empty AqhiData means getAqhiStation() returns non-null until setAqhiStation
        // replaces it.
        this.aqhi_station = new AqhiData();
        // Two separate Calendar.getInstance() calls give the AQHI time and the last-update time
        // distinct mutable objects that both hold the creation moment, so changing one never moves
        // the other.
        Calendar now = Calendar.getInstance();
        this.aqhi_update_time = now;
        now = Calendar.getInstance();
        this.lastUpdateDate = now;
    }

    public final String getSunRiseTime() {
        return this.sun_rise_time;
    }

    public final String getSunSetTime() {
        return this.sun_set_time;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final String getTideInfo() {
        return this.tide_info;
    }

    /**
     * Returns the stored list object itself, raw-typed; neither the constructor nor any setter
     * here assigns typhoons, so it stays null unless the field is filled some other way.
     */
    public final List getTyphoons() {
        return this.typhoons;
    }

    public final String getUpdateTime() {
        return this.update_time;
    }

    public final String getUv() {
        return this.uv;
    }

    /**
     * Returns the same list object that was passed to setWarnings, so edits made through either
     * reference are visible through both; it is null until set.
     */
    public final List getWarnings() {
        return this.warnings;
    }

    public final String getWeather() {
        return this.weather;
    }

    /**
     * Stores an empty string rather than null, so readers of getAqhiForecast get a blank value
     * instead of a null.
     */
    public final void clearAqhiForecast() {
        this.aqhi_forecast = "";
    }

    public final void setAqhiStation(AqhiData aqhiStation) {
        this.aqhi_station = aqhiStation;
    }

    public final void setDefaultDataId() {
        this.dataId = "A";
    }

    /**
     * This method and setNoInternetForecastGeneral write the same prompt into different fields, so
     * each field that should show the prompt needs its own call.
     */
    public final void setNoInternetDetail() {
        this.detail = "Please connect to Internet";
    }

    public final void setNoInternetForecastGeneral() {
        this.forecast_general = "Please connect to Internet";
    }

    /**
     * Keeps the caller's list as is, without copying it, so later changes to that list appear
     * through getForecasts.
     */
    public final void setForecasts(List forecasts) {
        this.forecasts = forecasts;
    }

    public final void setHeatStress(HeatStress heatStress) {
        this.heatStress = heatStress;
    }

    public final void setImageData(ImageData imageData) {
        this.image_data = imageData;
    }

    public final void setLastUpdateDate(Calendar lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public final void setSpecialWeatherTips(List specialWeatherTips) {
        this.special_weather_tips = specialWeatherTips;
    }

    /**
     * Temperature is stored as text like the other readings, so the reset value is the string "0",
     * not a number.
     */
    public final void resetTemperature() {
        this.temperature = "0";
    }

    /**
     * The value is a comma-separated list of four entries, each with three pipe-separated parts
     * that start with H or L; the last entry has empty time and height parts.
     */
    public final void setDefaultTideInfo() {
        this.tide_info = "H|06:00|1.0m,L|12:00|2.0m,H|19:00|1.5m,L|:|m";
    }

    public final void setWarnings(List warnings) {
        this.warnings = warnings;
    }

    public final void setDefaultWeather() {
        this.weather = "50";
    }

    public final String getAqhi() {
        return this.aqhi;
    }

    public final String getAqhiForecast() {
        return this.aqhi_forecast;
    }

    public final AqhiData getAqhiStation() {
        return this.aqhi_station;
    }

    public final Calendar getAqhiUpdateTime() {
        return this.aqhi_update_time;
    }

    public final Calendar getAstronomicalUpdateTime() {
        return this.astronomical_update_time;
    }

    public final String getDataId() {
        return this.dataId;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getForecastGeneral() {
        return this.forecast_general;
    }

    public final List getForecasts() {
        return this.forecasts;
    }

    public final HeatStress getHeatStress() {
        return this.heatStress;
    }

    public final String getHumidity() {
        return this.humidity;
    }

    public final ImageData getImageData() {
        return this.image_data;
    }

    public final Calendar getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getMaxTemp() {
        return this.max_temp;
    }

    public final String getMinTemp() {
        return this.min_temp;
    }

    public final String getMoonRiseTime() {
        return this.moon_rise_time;
    }

    public final String getMoonSetTime() {
        return this.moon_set_time;
    }

    public final List getSpecialWeatherTips() {
        return this.special_weather_tips;
    }

    public final String getStationCode() {
        return this.station_code;
    }

    public final String getStationHumidity() {
        return this.station_humidity;
    }

    public final String getStationLat() {
        return this.station_lat;
    }

    public final String getStationLng() {
        return this.station_lng;
    }

    public final String getStationMaxTemp() {
        return this.station_max_temp;
    }

    public final String getStationMinTemp() {
        return this.station_min_temp;
    }

    public final String getStationTemperature() {
        return this.station_temperature;
    }
}
