package com.evnelio.sunny;

import android.content.Context;

import com.evnelio.sunny.model.ForecastData;
import com.evnelio.sunny.model.WarningData;
import com.evnelio.sunny.model.WeatherData;

import unnamed.WeatherValues;

/**
 * Texts of the older weather model for short displays: the station's reading where the data has
 * one, else the general one.
 */
public class WeatherHelper {

    private final Context context;
    private final WeatherData data;

    public WeatherHelper(Context context, WeatherData data) {
        this.context = context;
        this.data = data;
    }

    public boolean hasWarning() {
        return data.getWarnings() != null && data.getWarnings().length > 0;
    }

    /** The first warning in force, or null when there is none. */
    public WarningData getActiveWarning() {
        return hasWarning() ? data.getWarnings()[0] : null;
    }

    /** The temperature, e.g. "18.5°". */
    public CharSequence getStatusText() {
        String temperature = WeatherValues.preferStationValue(data.getTemperature(), data.getStation_temperature());
        return context.getString(R.string.temperature_format, temperature);
    }

    /** The relative humidity, e.g. "72%". */
    public String getStatusDetail() {
        String humidity = WeatherValues.preferStationValue(data.getHumidity(), data.getStation_humidity());
        return context.getString(R.string.humidity_format, humidity);
    }

    /** Today's lowest temperature. */
    public String getRangeFrom() {
        String min = WeatherValues.preferStationValue(data.getMin_temp(), data.getStation_min_temp());
        return context.getString(R.string.temperature_format, min);
    }

    /** Today's highest temperature. */
    public String getRangeTo() {
        String max = WeatherValues.preferStationValue(data.getMax_temp(), data.getStation_max_temp());
        return context.getString(R.string.temperature_format, max);
    }

    /** Today's forecast in words, or the general situation when the data holds no forecast. */
    public String getDescription() {
        ForecastData[] forecasts = data.getForecasts();
        if (forecasts != null && forecasts.length > 0) {
            return forecasts[0].getDetail();
        }
        return data.getForecast_general();
    }
}
