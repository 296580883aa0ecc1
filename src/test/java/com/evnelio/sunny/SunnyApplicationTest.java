/*
 * Robolectric tests of the application's onCreate, which Robolectric runs once before each test
 * and which some tests call again after rewriting the default shared preferences. On each run the
 * stored Current-Version-code decides which settings migrations run before the current version is
 * stored. Each run also queues a one-time unique refresh named one_time_unique_worker. Widget
 * settings sit in a separate preferences file and are read back through WidgetSupport.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;
import com.evnelio.sunny.model.WidgetConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.GsonHelper;
import unnamed.WidgetSupport;

/** The application's start-up: what a fresh install sets up, and the settings migrations of an update. */
@RunWith(RobolectricTestRunner.class)
public class SunnyApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private String key(int id) {
        return app.getString(id);
    }

    @Test public void freshInstallRecordsVersionMakesChannelsAndQueuesFirstRefresh() throws Exception {
        // Robolectric started the application as on a fresh install: no version stored before.
        assertEquals(55, prefs.getInt("Current-Version-code", 0));
        // Default true, so this passes only if false was written on the fresh start.
        assertFalse(prefs.getBoolean("update_log_shown", true));
        // The notification settings' defaults come from their preference XML; warnings only.
        assertEquals("weather", prefs.getString(key(R.string.pref_key_notification_icon_style), null));
        assertFalse(prefs.getBoolean(key(R.string.pref_key_notification_weather_enabled), true));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_notification_warning_enabled), false));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("warning_channel"));
        // get() blocks on the future; exactly one refresh must be queued.
        List<WorkInfo> refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("one_time_unique_worker").get();
        assertEquals(1, refresh.size());
    }

    @Test public void aLaunchWithTheCurrentVersionStillQueuesARefresh() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.cancelAllWork().getResult().get();
        // Cancelling and then pruning drops the entries from Robolectric's start, so the count
        // below sees only work queued by the next onCreate.
        workManager.pruneWork().getResult().get();

        // Robolectric's start stored the current version, so this launch migrates nothing.
        app.onCreate();

        // One entry: onCreate queues the refresh even when no migration runs.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("one_time_unique_worker").get().size());
    }

    @Test public void olderStoredVersionRunsTheMigrations() {
        // clear() drops what the first start wrote, leaving only version 15 and these old
        // settings.
        prefs.edit().clear()
                .putInt("Current-Version-code", 15)
                .putBoolean(key(R.string.pref_key_round_temperature), true)
                .putBoolean(key(R.string.pref_key_notification), true)
                .putBoolean(key(R.string.pref_key_notification_warning_only), false)
                .putString("sync_frequency", "5")
                .commit();

        app.onCreate();

        // Round temperature on becomes temperature style "0", and the old key is removed.
        assertEquals("0", prefs.getString(key(R.string.pref_key_temperature_style), null));
        assertFalse(prefs.contains(key(R.string.pref_key_round_temperature)));
        // Notifications on for all kinds (version 24), then split into per-kind switches (version 36).
        assertTrue(prefs.getBoolean(key(R.string.pref_key_notification_weather_enabled), false));
        assertTrue(prefs.getBoolean(key(R.string.pref_key_notification_warning_enabled), false));
        assertFalse(prefs.contains(key(R.string.pref_key_notification_type)));
        // The old sync frequency of 5 is raised to 15.
        assertEquals("15", prefs.getString("sync_frequency", null));
        assertEquals(AppConfig.versionCode, prefs.getInt("Current-Version-code", 0));
        // After an update the flag is true.
        assertTrue(prefs.getBoolean("update_log_shown", false));
    }

    @Test public void updateMovesLegacyWidgetConfigIntoPerWidgetStorage() {
        int widgetId = 7;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, EssentialAppWidgetProvider.class);
        // The widget must be bound on the shadow manager so the migration finds id 7 among the
        // provider's widgets.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(widgetId, info);
        WidgetConfig legacy = new WidgetConfig();
        Map<Integer, String> launch = new HashMap<>();
        launch.put(3, "com.example.clock");
        launch.put(5, "com.example.calendar");
        launch.put(9, "com.example.mail");
        legacy.setAppLaunchList(launch);
        // The old storage: one file for the provider, keyed by essential_widget_ plus the widget
        // id, holding the config as Gson JSON.
        SharedPreferences widgetPrefs = app.getSharedPreferences("com.evnelio.sunny.EssentialAppWidgetProvider", Context.MODE_PRIVATE);
        widgetPrefs.edit().putString("essential_widget_" + widgetId, GsonHelper.gson.toJson(legacy)).commit();
        // Stored version 32 makes the widget migration run on the next onCreate.
        prefs.edit().clear().putInt("Current-Version-code", 32).commit();

        app.onCreate();

        // The legacy entry is removed once it has been moved.
        assertNull(widgetPrefs.getString("essential_widget_" + widgetId, null));
        WidgetConfig moved = WidgetSupport.loadWidgetConfig(widgetId, app, EssentialAppWidgetProvider.class);
        assertNotNull(moved);
        // Version 34 keeps two app shortcuts, keyed 0 and 1.
        assertEquals(2, moved.getAppLaunchList().size());
        // Three shortcuts keyed 3, 5 and 9 end as two, keyed 0 and 1.
        assertTrue(moved.getAppLaunchList().containsKey(0));
        assertTrue(moved.getAppLaunchList().containsKey(1));
    }
}
