/*
 * Runs UpdateWeatherJob directly against WeatherServer and checks what it caches through
 * WeatherRepository. It also checks which local broadcasts the job sends, and how the station and
 * language preferences steer the request. A receiver registered in setUp records, in arrival
 * order, every intent carrying one of three app actions. The last test uses the test WorkManager
 * to check how enqueueOneTime treats work that is already queued.
 */
package com.evnelio.sunny.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WeatherData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GsonHelper;
import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/** The background refresh as WorkManager runs it, against the weather server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateWeatherJobTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver in arrival order; the error test relies on it holding only what one
     * run sent.
     */
    private final List<Intent> received = new ArrayList<>();
    private WeatherServer server;

    @Before public void setUp() throws Exception {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("com.evnelio.sunny.GET_WEATHER_DATA");
        filter.addAction("com.evnelio.sunny.DISPLAY_ERROR");
        filter.addAction("com.evnelio.sunny.data.new");
        // Registered with LocalBroadcastManager, so only the app's in-process broadcasts are
        // recorded.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @After public void tearDown() {
        server.stop();
    }

    private void chooseStation(String code) {
        // commit writes synchronously, so the job reads the new station.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_weather_station), code).commit();
    }

    private ListenableWorker.Result runJob() throws Exception {
        UpdateWeatherJob job = TestListenableWorkerBuilder.from(context, UpdateWeatherJob.class).build();
        // startWork returns a future; get blocks until the job finishes, and idling then delivers
        // the broadcasts it posted.
        ListenableWorker.Result result = job.startWork().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : received) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test public void refreshFetchesStoresAndTellsTheScreens() throws Exception {
        chooseStation("SHA");

        assertEquals(ListenableWorker.Result.success(), runJob());

        WeatherData stored = WeatherRepository.loadCached(context);
        assertEquals("SHA", stored.getStationCode());
        assertTrue(stored.getTemperature() != null && !stored.getTemperature().isEmpty());
        assertEquals("Sha Tin", stored.getLocation());
        // The job also records the last station it fetched, which the fallback test below relies
        // on.
        assertEquals("SHA", PreferenceManager.getDefaultSharedPreferences(context).getString("data.last.station.code", null));
        assertTrue(actions().contains("com.evnelio.sunny.GET_WEATHER_DATA"));
        assertTrue(actions().contains("com.evnelio.sunny.data.new"));
        // A successful run must not also report an error.
        assertTrue(!actions().contains("com.evnelio.sunny.DISPLAY_ERROR"));
        // the stand-in's warnings are posted after the refresh
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(!org.robolectric.Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test public void theWeatherComesInTheChosenLanguage() throws Exception {
        chooseStation("SHA");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_language), "zh").commit();

        runJob();

        // Expects the localised name that the server returns for zh, rather than "Sha Tin".
        assertEquals("\u6c99\u7530", WeatherRepository.loadCached(context).getLocation());
    }

    @Test public void withNoLocationNorChosenStationTheLastStationIsAskedFor() throws Exception {
        // An empty station code makes the job fall back to the last station code saved in
        // preferences.
        chooseStation("");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("data.last.station.code", "TKL").commit();

        runJob();

        assertEquals("TKL", WeatherRepository.loadCached(context).getStationCode());
    }

    @Test public void anErrorAnswerIsShownAndTheStoredWeatherKept() throws Exception {
        // Cached weather with only two fields, used to prove that a failed refresh leaves it
        // untouched.
        WeatherData before = GsonHelper.gson.fromJson("{\"station_code\":\"HKO\",\"temperature\":\"18.0\"}", WeatherData.class);
        WeatherRepository.store(context, before);
        // The server has no station by this name, so it answers with an error.
        chooseStation("NOWHERE");

        runJob();

        // A single broadcast means neither GET_WEATHER_DATA nor data.new was sent.
        assertEquals(1, received.size());
        Intent error = received.get(0);
        assertEquals("com.evnelio.sunny.DISPLAY_ERROR", error.getAction());
        // The error text has to name the station that was asked for.
        assertTrue(error.getStringExtra("error_msg"), error.getStringExtra("error_msg").contains("NOWHERE"));
        WeatherData after = WeatherRepository.loadCached(context);
        assertEquals("HKO", after.getStationCode());
        assertEquals("18.0", after.getTemperature());
    }

    @Test public void refreshNowReplacesTheQueuedRefresh() throws Exception {
        chooseStation("HKO");
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManager workManager = WorkManager.getInstance(context);

        UpdateWeatherJob.enqueueOneTime(context);
        List<WorkInfo> first = workManager.getWorkInfosForUniqueWork("one_time_unique_worker").get();
        UUID firstId = first.get(0).getId();
        UpdateWeatherJob.enqueueOneTime(context);

        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("one_time_unique_worker").get();
        // One entry with a different id shows the second request replaced the first, rather than
        // being dropped or queued behind it.
        assertEquals(1, infos.size());
        assertNotEquals(firstId, infos.get(0).getId());
    }
}
