/*
 * Checks the notifications the app posts from weather data, read back by id from Robolectric's
 * notification manager. The ids are 10 for weather, 20 for warnings, 70 for heat stress, and a
 * tip's text hashCode plus 30 for each tip. Most tests build WeatherData from JSON with weather()
 * and pass it to repost, which stores it and runs TaggedHolder, the same path the app takes at
 * each start. Consecutive reposts are compared with each other, which is how a warning that
 * disappears comes to be named cancelled. One test instead runs UpdateWeatherJob against a local
 * WeatherServer.
 */
package unnamed;

import static com.evnelio.sunny.appwidget.WidgetsTest.awaitRefreshes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.evnelio.sunny.R;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny2.data.model.WeatherData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import weatherserver.WeatherServer;

/** The notifications posted after a refresh, and from the stored weather as the start re-posts them. */
@RunWith(RobolectricTestRunner.class)
public class ShowNotificationsTest {
    /**
     * A warning's warning_type is also the preference key that switches its notifications on, as
     * setUp shows.
     */
    private static final String T1 = "{\"warning_type\":\"T1\",\"time\":\"2026-12-16T08:10:00+0800\",\"detail\":\"\"}";
    private static final String AMBER = "{\"warning_type\":\"RAIN_AMBER\",\"time\":\"2026-12-16T09:20:00+0800\",\"detail\":\"\"}";
    private static final String T3 = "{\"warning_type\":\"T3\",\"time\":\"2026-12-16T09:40:00+0800\",\"detail\":\"\"}";
    /**
     * The tip's text decides its notification id through hashCode.
     */
    private static final String TIP = "Very hot weather: drink plenty of water.";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Records every notify and cancel; getNotification returns null for an id that is not
     * currently posted.
     */
    private final ShadowNotificationManager posted =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before public void warningTypesSwitchedOn() {
        // Turns on the three warning types the constants use, by their type names.
        prefs.edit().putBoolean("T1", true).putBoolean("RAIN_AMBER", true).putBoolean("T3", true)
                // A fresh install's start leaves the weather notification off; these tests show it.
                .putBoolean(context.getString(R.string.pref_key_notification_weather_enabled), true).apply();
    }

    /**
     * warnings is spliced inside the array, and extra is appended after it, so a non-empty extra
     * must start with a comma. For example, weather(T1, "") ends in "warnings":[T1's object]}.
     */
    private static WeatherData weather(String warnings, String extra) {
        return GsonHelper.gson.fromJson("{\"station_code\":\"HKO\",\"weather\":\"50\",\"temperature\":\"21.4\","
                + "\"humidity\":\"80\",\"uv\":\"3\",\"location\":\"Sha Tin\",\"aqhi_station\":{\"aqhi_index\":\"4\"},"
                + "\"warnings\":[" + warnings + "]" + extra + "}", WeatherData.class);
    }

    /** What SunnyApplication does at every start: the notifications of the stored weather. */
    private void repost(WeatherData stored) {
        // The weather is stored before execute, because the holder posts from what is stored.
        WeatherRepository.store(context, stored);
        TaggedHolder holder = new TaggedHolder((byte) 8, false);
        holder.context = context;
        // Both fields are assigned by hand before execute.
        holder.notificationCenter = NotificationManagerCompat.from(context);
        holder.execute();
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into "null", so the assertion fails with a message
        // instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test public void aRefreshPostsTheWeatherAndOneWarningNotificationListingTheStandInsTwo() throws Exception {
        // the start's refresh ends before the stand-in is up
        awaitRefreshes(context);
        // The worker fetches this station's reading from the local server.
        prefs.edit().putString(context.getString(R.string.pref_key_weather_station), "SHA").commit();
        WeatherServer server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        try {
            // get() blocks until the worker finishes, and the idle then runs what the worker
            // posted to the main thread.
            TestListenableWorkerBuilder.from(context, UpdateWeatherJob.class).build().startWork().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopped in finally, so a failing worker still frees the port.
            server.stop();
        }

        Notification weather = posted.getNotification(10);
        assertEquals("weather_channel", weather.getChannelId());
        // the temperature, the humidity and the place
        assertEquals("17° Humidity 78% Sha Tin", title(weather));
        assertEquals("UV 5 AQHI 3", text(weather));
        Notification warning = posted.getNotification(20);
        assertEquals("warning_channel", warning.getChannelId());
        assertEquals("Standby Signal No. 1, Thunderstorm Warning in force", title(warning));
        // The text opens with the count of warnings in force, here the server's two.
        assertEquals(true, text(warning).startsWith("2 warning(s) in force"));
        // Tapping the warning notification opens MainActivity.
        assertEquals("com.evnelio.sunny.MainActivity",
                shadowOf(warning.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test public void aWarningGoneAtTheNextPassIsNamedCancelled() {
        // The first pass has T1 and Amber and the second has only T1, so Amber is named cancelled
        // and one warning is counted.
        repost(weather(T1 + "," + AMBER, ""));
        repost(weather(T1, ""));

        Notification warning = posted.getNotification(20);
        assertEquals("Standby Signal No. 1 in force, Amber Rainstorm Warning cancelled", title(warning));
        assertEquals(true, text(warning).startsWith("1 warning(s) in force"));
    }

    @Test public void aTipAndAHeatStressLevelPostTheirs() {
        repost(weather("", ",\"special_weather_tips\":[{\"title\":\"\",\"content\":\"" + TIP + "\"}],"
                + "\"heat_index\":{\"warning_type\":\"33\",\"title\":\"Red Heat Stress at Work Warning\","
                + "\"content\":\"Take rests in the shade.\"}"));

        // Both the test and the app add 30 to hashCode in int arithmetic, so their results agree
        // even if the sum wraps around.
        Notification tip = posted.getNotification(TIP.hashCode() + 30);
        assertEquals("special_weather_tips_channel", tip.getChannelId());
        assertEquals(TIP, text(tip));
        // Swiping the tip away sends this broadcast action.
        assertEquals("com.evnelio.sunny.notification.tips_deleted", shadowOf(tip.deleteIntent).getSavedIntent().getAction());
        Notification heat = posted.getNotification(70);
        assertEquals("heat_stress_channel", heat.getChannelId());
        assertEquals("Red Heat Stress at Work Warning", title(heat));
        assertEquals("Take rests in the shade.", text(heat));
        // With no warnings and none before, nothing is posted under the warning id.
        assertNull(posted.getNotification(20));
    }

    @Test public void whenTheLastWarningGoesTheAllClearIsPostedOrTheNotificationCancelled() {
        repost(weather(T1, ""));
        repost(weather("", ""));
        Notification clear = posted.getNotification(20);
        // The cancel notice is on by default, so the last warning going posts an all-clear.
        assertEquals("All warnings cancelled", title(clear));
        assertEquals("No warning in force", text(clear));

        prefs.edit().putBoolean(context.getString(R.string.pref_key_notification_warning_notify_cancel), false).apply();
        // Starts again from a warning in force, so there is one to go once the notice is off.
        repost(weather(T1, ""));
        repost(weather("", ""));
        assertNull(posted.getNotification(20));
    }

    @Test public void withoutCancelNoticesAShorterListUpdatesTheNotificationUntilTheUserSwipesItAway() throws Exception {
        prefs.edit().putBoolean(context.getString(R.string.pref_key_notification_warning_notify_cancel), false).apply();
        repost(weather(T1 + "," + AMBER + "," + T3, ""));
        repost(weather(T1 + "," + AMBER, ""));
        Notification updated = posted.getNotification(20);
        // Even with the cancel notice off, a shorter but non-empty list still updates the
        // notification and names what went.
        assertEquals("Standby Signal No. 1, Amber Rainstorm Warning in force, Strong Wind Signal No. 3 cancelled",
                title(updated));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20);
        // Together, the cancel and the delete intent play a user swipe: the manager drops the
        // notification and the app receives its delete broadcast.
        updated.deleteIntent.send();
        // Delivers the delete broadcast before the next pass.
        shadowOf(Looper.getMainLooper()).idle();
        repost(weather(T1, ""));
        // After the swipe, a list that only shrinks posts nothing new.
        assertNull(posted.getNotification(20));
    }

    @Test public void aTipNoLongerIssuedIsCancelledAndANewOnePosted() {
        String next = "Cold weather: keep warm.";
        repost(weather("", ",\"special_weather_tips\":[{\"title\":\"\",\"content\":\"" + TIP + "\"}]"));
        repost(weather("", ",\"special_weather_tips\":[{\"title\":\"\",\"content\":\"" + next + "\"}]"));

        // The old tip's id is cancelled, because that tip is absent from the latest data.
        assertNull(posted.getNotification(TIP.hashCode() + 30));
        assertEquals(next, text(posted.getNotification(next.hashCode() + 30)));
    }

    @Test public void theWhiteThemeAndTheExpandableSettingGiveTheAppsOwnViews() {
        prefs.edit().putString(context.getString(R.string.pref_key_notification_theme),
                        context.getString(R.string.pref_notification_theme_value_white))
                .putBoolean(context.getString(R.string.pref_key_notification_expandable), true).apply();

        // Two forecast days give the custom views something to lay out.
        repost(weather("", ",\"forecasts\":[{\"weather\":\"51\",\"max_temp\":\"24\",\"min_temp\":\"18\","
                + "\"day\":\"2026-12-16\"},{\"weather\":\"60\",\"max_temp\":\"22\",\"min_temp\":\"17\",\"day\":\"2026-12-17\"}]"));

        Notification weather = posted.getNotification(10);
        // The white theme gives a custom collapsed view, and the expandable setting adds a big
        // view.
        assertNotNull(weather.contentView);
        assertNotNull(weather.bigContentView);
    }

    @Test public void whatTheSettingsTurnOffIsNotPosted() {
        prefs.edit().putBoolean(context.getString(R.string.pref_key_notification_weather_enabled), false)
                .putBoolean(context.getString(R.string.pref_key_notification_tip_enabled), false)
                .putBoolean("T1", false).putBoolean("RAIN_AMBER", false).apply();

        repost(weather(T1 + "," + AMBER, ",\"special_weather_tips\":[{\"title\":\"\",\"content\":\"" + TIP + "\"}],"
                + "\"heat_index\":{\"warning_type\":\"31\",\"title\":\"Amber\",\"content\":\"Rest.\"}"));

        // Weather, both warning types and tips are switched off here; heat stress is not, so id 70
        // alone still posts.
        assertNull(posted.getNotification(10));
        assertNull(posted.getNotification(20));
        assertNull(posted.getNotification(TIP.hashCode() + 30));
        assertEquals("Amber", title(posted.getNotification(70)));
    }
}
