/*
 * On each alarm broadcast, this schedules the next weather update and clears the stored
 * "previous_warning" value. It then loads cached weather and passes it to TaggedHolder to post
 * notifications. Notifications are posted only when cached data exists and at least one
 * notification type is enabled.
 */
package com.evnelio.sunny;

import unnamed.AppUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnelio.sunny2.data.model.WeatherData;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AppConfig;
import unnamed.TaggedHolder;
import unnamed.WeatherLoader;
import unnamed.WeatherRepository;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Rescheduling comes first, before any early exit, so the update chain continues even when
        // there is no cached data or every notification is off.
        AppUtils.scheduleWeatherUpdate(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("previous_warning", "").apply();
        final WeatherData weather = WeatherRepository.loadCached(context);
        if (weather != null) {
            AppConfig.ensureLoaded(context);
            final CoroutineScope scope = WeatherLoader.scope;
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Nothing to show when every notification type is turned off
            boolean isAllDisabled = !preferences.getBoolean(context.getString(R.string.pref_key_notification_weather_enabled), true);
            // Each &= keeps the flag true only if this type is off as well; a missing key counts
            // as enabled.
            isAllDisabled &= !preferences.getBoolean(context.getString(R.string.pref_key_notification_warning_enabled), true);
            isAllDisabled &= !preferences.getBoolean(context.getString(R.string.pref_key_notification_tip_enabled), true);
            isAllDisabled &= !preferences.getBoolean(context.getString(R.string.pref_key_notification_heat_enabled), true);
            if (isAllDisabled) {
                return;
            }
            new TaggedHolder(context, weather, (byte)8).showNotifications();
        }
    }
}
