package com.evnelio.sunny.util;

import android.content.Context;

import com.evnelio.sunny.model.WeatherData;

import unnamed.GsonHelper;
import unnamed.WeatherRepository;

/** Reads of the older parts of the app. */
public final class AppPrefs {

    /**
     * The stored weather in the older model: the stored current model carried over through JSON,
     * whose field names both models share. Null while nothing is stored.
     */
    public static WeatherData loadWeatherData(Context context) {
        com.evnelio.sunny2.data.model.WeatherData stored = WeatherRepository.loadCached(context);
        if (stored == null) {
            return null;
        }
        GsonHelper gsonHelper = new GsonHelper();
        return gsonHelper.fromJson(gsonHelper.toJson(stored), WeatherData.class);
    }

    /** value as a number, or defaultValue when value is null or not a whole number. */
    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
