/*
 * Each test calls AppUtils.scheduleWeatherUpdate against a test WorkManager, then reads back the
 * single unique work named "update_weather_job_worker". The tests check how the settings shape
 * that work: its repeat interval, its network constraint, and its cancellation once the last
 * widget is removed and every notification is off. setUp must run before any scheduling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The periodic weather update that AppUtils schedules from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * The default shared preferences, written here before each scheduling call.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before public void setUp() {
        // Installs a synchronous test WorkManager, so WorkManager.getInstance works under
        // Robolectric and enqueued work is recorded.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
    }

    private WorkInfo scheduled() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("update_weather_job_worker").get();
        // Scheduling again under the same name must still leave exactly one entry, so a test that
        // reschedules reads the latest work.
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test public void aFrequencyUnder15MinutesBecomes15() throws Exception {
        prefs.edit().putString("sync_frequency", "5").commit();

        AppUtils.scheduleWeatherUpdate(context);

        // WorkManager's shortest periodic interval is 15 minutes, which is 15 * 60 * 1000 = 900000
        // ms. A "5" setting must come out as that.
        assertEquals(15 * 60 * 1000L, scheduled().getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test public void onlyPremiumWithProNetworkRefreshWaitsForANetwork() throws Exception {
        prefs.edit().putBoolean("iab_premium", true).commit();
        AppUtils.scheduleWeatherUpdate(context);
        // With only premium set, the pro network setting is left at its default, and the work
        // waits for a connection.
        assertEquals(NetworkType.CONNECTED, scheduled().getConstraints().getRequiredNetworkType());

        // The work is scheduled again after the change, and scheduled() then reads the
        // replacement.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_pro_network_retrieve), false).commit();
        AppUtils.scheduleWeatherUpdate(context);
        assertEquals(NetworkType.NOT_REQUIRED, scheduled().getConstraints().getRequiredNetworkType());
    }

    @Test public void removingTheLastWidgetWithEveryNotificationOffCancelsTheUpdate() throws Exception {
        AppUtils.scheduleWeatherUpdate(context);
        prefs.edit()
                .putBoolean(context.getString(R.string.pref_key_notification_weather_enabled), false)
                .putBoolean(context.getString(R.string.pref_key_notification_warning_enabled), false)
                .putBoolean(context.getString(R.string.pref_key_notification_tip_enabled), false)
                .putBoolean(context.getString(R.string.pref_key_notification_heat_enabled), false)
                .commit();

        // as Android tells the provider that its last widget is gone
        new EssentialAppWidgetProvider().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));

        // Cancelled work stays listed under its unique name with the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, scheduled().getState());
    }
}
