/*
 * Starts WeatherDataUpdateService through its own intent, as the system would, and checks the
 * refresh it triggers. That refresh is tracked as the unique work one_time_unique_worker. The test
 * checks that it succeeds and caches weather for the station chosen in preferences. Before each
 * test, setUp starts WeatherServer, installs the test WorkManager and picks station HKO; tearDown
 * stops the server.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/** The older update service, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataUpdateServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherServer server;

    @Before public void setUp() throws Exception {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        // Installs WorkManager's test implementation for the application context, so the work the
        // service enqueues can be looked up through getWorkInfosForUniqueWork.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // commit writes synchronously, so the station preference is in place before the service
        // runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_weather_station), "HKO").commit();
    }

    @After public void tearDown() {
        server.stop();
    }

    private List<WorkInfo> work(String name) throws Exception {
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
    }

    // the one-time refresh runs on its own thread; waits until it has ended
    private WorkInfo finishedRefresh() throws Exception {
        // Up to 100 polls, 100 ms apart, for about ten seconds. It needs exactly one entry in a
        // finished state: SUCCEEDED, FAILED or CANCELLED. It then idles the main looper so that
        // anything posted when the work ended runs before the caller asserts.
        for (int i = 0; i < 100; i++) {
            List<WorkInfo> infos = work("one_time_unique_worker");
            if (infos.size() == 1 && infos.get(0).getState().isFinished()) {
                shadowOf(Looper.getMainLooper()).idle();
                return infos.get(0);
            }
            Thread.sleep(100);
        }
        // The message includes the current work infos, which shows the state the work was stuck
        // in.
        throw new AssertionError("the refresh did not end: " + work("one_time_unique_worker"));
    }

    @Test public void startedWithItsIntentTheServiceRunsOneRefresh() throws Exception {
        Intent intent = WeatherDataUpdateService.createServiceIntent(context);
        ServiceController<WeatherDataUpdateService> controller = Robolectric.buildService(WeatherDataUpdateService.class, intent);
        controller.create().startCommand(0, 1);
        // IntentService handles its intents on its own looper, not the main one. The private field
        // is read by reflection so the test can drain that looper, and the started intent is
        // handled before waiting on the work.
        Field looperField = IntentService.class.getDeclaredField("mServiceLooper");
        looperField.setAccessible(true);
        shadowOf((Looper) looperField.get(controller.get())).idle();

        assertEquals(WorkInfo.State.SUCCEEDED, finishedRefresh().getState());
        // The cached station code matching the preference shows that the refresh asked for the
        // chosen station.
        assertEquals("HKO", WeatherRepository.loadCached(context).getStationCode());
    }
}
