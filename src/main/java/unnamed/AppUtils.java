/*
 * Keeps one periodic WorkManager job running UpdateWeatherJob while an essential or clock widget
 * exists or any of four notification toggles is on, and cancels it otherwise.
 * scheduleWeatherUpdate reads the interval from the sync_frequency preference, enqueues the job
 * under a fixed unique name and stores the request id in the default preferences.
 * cancelWeatherUpdate and cancelIfUnused act only through that unique name, and the stored id
 * merely gates whether cancelling is tried, so nothing is cancelled before the first schedule
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;
import com.evnelio.sunny.job.UpdateWeatherJob;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * The periodic weather update: scheduled while a widget or a notification needs it, cancelled
 * when nothing does.
 */
public final class AppUtils {

    /**
     * Cancels by unique work name, not by the stored id; the stored id is left in place, so later
     * calls still reach the cancel.
     */
    public static void cancelWeatherUpdate(Context context) {
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref.schedule.update_weather.uuid", null);
        if (string != null && string.length() != 0) {
            WorkManager.getInstance(context).cancelUniqueWork("update_weather_job_worker");
        }
    }

    public static void cancelIfUnused(Context context) {
        boolean anyNotificationEnabled;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Each toggle defaults to true when unset, so before the user changes any of them
        // notifications count as enabled and the job is kept.
        if (pref.getBoolean(context.getString(R.string.pref_key_notification_weather_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_warning_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_tip_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_heat_enabled), true)) {
            anyNotificationEnabled = true;
        } else {
            anyNotificationEnabled = false;
        }
        // Any remaining consumer returns early; only with no essential or clock widgets and all
        // four toggles explicitly false does the job get cancelled.
        if (EssentialAppWidgetProvider.hasEssentialWidgets(context) || anyNotificationEnabled || Clock4x2AppWidgetProvider.hasClockWidgets(context)) {
            return;
        }
        cancelWeatherUpdate(context);
    }

    public static void scheduleWeatherUpdate(Context context) {
        boolean anyNotificationEnabled;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        if (pref.getBoolean(context.getString(R.string.pref_key_notification_weather_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_warning_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_tip_enabled), true) || pref.getBoolean(context.getString(R.string.pref_key_notification_heat_enabled), true)) {
            anyNotificationEnabled = true;
        } else {
            anyNotificationEnabled = false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same consumer check as cancelIfUnused, so asking to schedule with nothing that needs
        // updates turns into a cancel.
        if (!EssentialAppWidgetProvider.hasEssentialWidgets(context) && !anyNotificationEnabled && !Clock4x2AppWidgetProvider.hasClockWidgets(context)) {
            cancelWeatherUpdate(context);
            return;
        }
        // The default comes from a string resource; for example "60" gives 60 minutes, "abc" fails
        // to parse and keeps 30, and "10" is raised to 15 below.
        String frequencyText = prefs.getString("sync_frequency", context.getString(R.string.widget_default_upadte_time_if_null));
        int intervalMinutes = 30;
        try {
            intervalMinutes = Integer.parseInt(frequencyText);
        } catch (Exception ignored) {
        }
        // Clamping here keeps the logged interval equal to the one the request actually gets.
        if (intervalMinutes < 15) {
            intervalMinutes = 15;
        }
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        Data updateWeatherJobData = new Data.Builder().putString("com.evnelio.sunny.update_service_mode", "w").build();
        // WorkManager raises an interval under 15 minutes to 15 and a flex under 5 minutes to 5.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(UpdateWeatherJob.class, intervalMinutes, TimeUnit.MINUTES, 1, TimeUnit.MINUTES);
        builder.addTag("update_weather_request");
        builder.setInputData(updateWeatherJobData);
        // With a linear policy, a failed run is retried after 10 s, then 20 s, 30 s and so on,
        // growing by 10 s per attempt.
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
        // The ternary repeats the premium check, so this reduces to premium and the
        // network-retrieve toggle (default true) both being true; otherwise the job runs without a
        // network constraint.
        if (pref2.getBoolean("iab_premium", false) && (pref2.getBoolean("iab_premium", false) ? pref2.getBoolean(context.getString(R.string.pref_key_pro_network_retrieve), true) : false)) {
            // Premium users with network retrieval enabled only update while connected.
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        PeriodicWorkRequest updateWeatherJobRequest = builder.build();
        // UPDATE changes pending work under this name instead of enqueueing a second job, so
        // repeated calls leave a single periodic job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("update_weather_job_worker", ExistingPeriodicWorkPolicy.UPDATE, updateWeatherJobRequest);
        UUID requestId = updateWeatherJobRequest.getId();
        Log.d("AppUtils", "update every " + intervalMinutes + " min: " + requestId);
        String requestIdString = requestId.toString();
        // The saved id is the marker cancelWeatherUpdate checks; apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref.schedule.update_weather.uuid", requestIdString).apply();
    }
}
