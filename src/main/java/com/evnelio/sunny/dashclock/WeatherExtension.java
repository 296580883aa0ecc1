/*
 * A DashClock extension that shows the stored weather: an icon, a status line, and an expanded
 * body with the range, description and update time. Tapping it opens MainActivity. The two static
 * helpers pick icon resources from WeatherData, and onUpdateData uses getIconResId. When no
 * weather data is stored, nothing is published.
 */
package com.evnelio.sunny.dashclock;

import android.content.Context;
import android.content.Intent;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.evnelio.sunny.MainActivity;
import com.evnelio.sunny.R;
import com.evnelio.sunny.WeatherHelper;
import com.evnelio.sunny.model.WeatherData;
import com.evnelio.sunny.util.AppPrefs;
import com.evnelio.sunny.util.WarningHelper;

import unnamed.WeatherIconMapper;

public class WeatherExtension extends DashClockExtension {

    /**
     * Uses the active warning's notification icon only when a warning exists and getActiveWarning
     * is not null; otherwise it uses the cleared icon.
     */
    static public int getNotificationIconResId(Context context, WeatherData data) {
        WeatherHelper helper = new WeatherHelper(context, data);
        if (helper.hasWarning() && helper.getActiveWarning() != null) {
            return WarningHelper.getWarning(context, helper.getActiveWarning().getWarning_type(), 0).getNotificationResId();
        }
        return R.drawable.ic_notif_warn_cleared;
    }

    static public int getIconResId(WeatherData data) {
        // A weather code that does not parse becomes -1 and goes to the icon mapper as is.
        int weather = AppPrefs.parseInt(data.getWeather(), -1);
        if (WarningHelper.isNight(data, null)) {
            // Only codes 53, 54 and 85 have night variants, 100 higher: at night 53 becomes 153
            // and 85 becomes 185, while 60 stays 60.
            if (weather == 53 || weather == 54
                    || weather == 85) {
                weather += 100; // Night variant
            }
        }

        return WeatherIconMapper.iconFor(weather);
    }

    @Override
    protected void onInitialize(boolean isReconnect) {
        super.onInitialize(isReconnect);
        // Also asks DashClock to call onUpdateData when the screen turns on.
        setUpdateWhenScreenOn(true);
    }

    @Override
    protected void onUpdateData(int reason) {
        WeatherData data = AppPrefs.loadWeatherData(this);
        // With no stored data, nothing is published, so DashClock keeps whatever it last showed.
        if (data != null) {
            WeatherHelper helper = new WeatherHelper(this, data);

            ExtensionData dashClockExtensionData = new ExtensionData();
            dashClockExtensionData.visible(true);
            dashClockExtensionData.icon(getIconResId(data));

            dashClockExtensionData.status(helper.getStatusText().toString() + " | " + helper.getStatusDetail());
            dashClockExtensionData.expandedTitle(helper.getStatusText().toString() + " | " + helper.getStatusDetail());
            // Renders as "from - to", then a new line with "description (update time)", from the
            // helper's strings.
            dashClockExtensionData.expandedBody(String.format("%1$s - %2$s\n%3$s (%4$s)", helper.getRangeFrom(), helper.getRangeTo(), helper.getDescription(), data.getUpdate_time()));

            dashClockExtensionData.contentDescription(getString(R.string.dashclock_weather_description));
            dashClockExtensionData.clickIntent(new Intent(this, MainActivity.class));

            publishUpdate(dashClockExtensionData);
        }
    }
}
