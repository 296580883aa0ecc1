/*
 * Drives WeatherExtension through the IExtension binder interface, as a DashClock host would. A
 * host stub records every published ExtensionData and the last screen-on flag. One test first runs
 * a real UpdateWeatherJob against WeatherServer for station SHA, so weather is cached. It then
 * checks the published status, expanded body and click intent against those cached values. The
 * other test runs no refresh and allows only invisible publications.
 */
package com.evnelio.sunny.dashclock;

import static com.evnelio.sunny.appwidget.WidgetsTest.awaitRefreshes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.testing.TestListenableWorkerBuilder;

import com.evnelio.sunny.MainActivity;
import com.evnelio.sunny.R;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny2.data.model.WeatherData;
import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/** The extension as DashClock uses it: bound, initialised with a host, then asked to update. */
@RunWith(RobolectricTestRunner.class)
public class WeatherExtensionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the host stub in the order of publication.
     */
    private final List<ExtensionData> published = new ArrayList<>();
    private boolean updateWhenScreenOn;

    private final IExtensionHost host = new IExtensionHost.Stub() {
        @Override public void publishUpdate(ExtensionData data) {
            published.add(data);
        }
        // Content URI watching is not exercised in these tests, so the two URI callbacks do
        // nothing.
        @Override public void addWatchContentUris(String[] uris) {
        }
        @Override public void setUpdateWhenScreenOn(boolean updateWhenScreenOn) {
            WeatherExtensionTest.this.updateWhenScreenOn = updateWhenScreenOn;
        }
        @Override public void removeAllWatchContentUris() {
        }
    };

    private void bindAndUpdate() throws Exception {
        // create runs the service's onCreate, which sets up the looper read below.
        WeatherExtension extension = Robolectric.buildService(WeatherExtension.class).create().get();
        IBinder binder = extension.onBind(new Intent(DashClockExtension.ACTION_EXTENSION));
        IExtension remote = IExtension.Stub.asInterface(binder);
        // The update is requested right after initialising, with the initial-update reason.
        remote.onInitialize(host, false);
        remote.onUpdate(DashClockExtension.UPDATE_REASON_INITIAL);
        // the extension works on its own thread
        Field looperField = DashClockExtension.class.getDeclaredField("mServiceLooper");
        looperField.setAccessible(true);
        // Draining the extension's own looper runs the queued update before the test checks
        // published.
        shadowOf((Looper) looperField.get(extension)).idle();
    }

    @Test public void anUpdatePublishesTheStoredWeatherAndItRefreshesOnScreenOn() throws Exception {
        // the start's refresh ends before the stand-in is up
        awaitRefreshes(context);
        WeatherServer server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(context.getString(R.string.pref_key_weather_station), "SHA").commit();
            // the station has no temperature now: the general one is shown
            WeatherServer.change("readings.json", "SHA/temperature", "-99.9");
            // The job is run directly and blocks on get, so the cache is written before the server
            // stops.
            TestListenableWorkerBuilder.from(context, UpdateWeatherJob.class).build().startWork().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The finally block stops the server even if the job throws, so the port is released
            // for the next test.
            server.stop();
        }
        WeatherData stored = WeatherRepository.loadCached(context);

        bindAndUpdate();

        // Exactly one publication is expected: the initial update.
        assertEquals(1, published.size());
        ExtensionData data = published.get(0);
        assertTrue(data.visible());
        // The status is the temperature and station humidity, as in "18.0° | 70%".
        assertEquals(stored.getTemperature() + "° | " + stored.getStationHumidity() + "%", data.status());
        // The expanded body starts with the station's min-max range on its own line and ends with
        // the update time in parentheses.
        assertTrue(data.expandedBody(), data.expandedBody().startsWith(stored.getStationMinTemp() + "° - " + stored.getStationMaxTemp() + "°\n"));
        assertTrue(data.expandedBody(), data.expandedBody().endsWith("(" + stored.getUpdateTime() + ")"));
        assertEquals(MainActivity.class.getName(), data.clickIntent().getComponent().getClassName());
        // The host must have been asked to update the extension when the screen turns on.
        assertTrue(updateWhenScreenOn);
    }

    @Test public void withNothingStoredNothingVisibleIsPublished() throws Exception {
        bindAndUpdate();

        // The loop also passes when nothing was published, so this test only forbids a visible
        // publication.
        for (ExtensionData data : published) {
            assertTrue(!data.visible());
        }
    }
}
