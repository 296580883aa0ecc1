package com.evnelio.sunny.util;

import android.content.Context;

import com.evnelio.sunny.model.WeatherData;
import com.evnelio.sunny2.data.model.Warning;

import java.util.Calendar;

import unnamed.WarningTypes;

/** Warnings and day/night of the older weather model. */
public final class WarningHelper {

    /** The catalogue entry (text, icons, colour) of warning type, drawn in color. */
    public static Warning getWarning(Context context, String type, int color) {
        return WarningTypes.findWarning(color, type);
    }

    /**
     * True from sunset until sunrise ("HH:mm" times of data) at time, or now when time is null.
     * Without both times it is day.
     */
    public static boolean isNight(WeatherData data, Calendar time) {
        int sunrise = minuteOfDay(data.getSun_rise_time());
        int sunset = minuteOfDay(data.getSun_set_time());
        if (sunrise < 0 || sunset < 0) {
            return false;
        }
        Calendar at = time != null ? time : Calendar.getInstance();
        int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        return minute < sunrise || minute >= sunset;
    }

    // -1 for a missing or malformed time
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.split(":");
        if (parts.length != 2) {
            return -1;
        }
        int hour = AppPrefs.parseInt(parts[0].trim(), -1);
        int minute = AppPrefs.parseInt(parts[1].trim(), -1);
        return hour < 0 || minute < 0 ? -1 : hour * 60 + minute;
    }
}
