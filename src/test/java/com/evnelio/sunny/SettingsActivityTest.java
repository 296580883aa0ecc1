/*
 * Robolectric tests that open SettingsActivity through setup() after preparing the default shared
 * preferences, the station table or WorkManager, then drive its preferences as their dialogs would
 * and check the screen, the scheduled periodic work, the shown notifications and the restarted
 * app. Before each test, setUp clears the database helper singleton and installs a test
 * WorkManager. After each test, tearDown restores the JVM default locale and stops any
 * WeatherServer the test kept. Tests that need cached weather run the update job against a local
 * WeatherServer on its default port, and the server must stay up while the job works.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evnelio.sunny.job.UpdateWeatherJob;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.SunnyDatabaseHelper;
import unnamed.TaggedHolder;
import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/** The settings screen as the home screens' menus open it, and what its changes do. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit builds a new instance for each test, so these fields are fresh per test; prefs is the
     * same default preferences file the activity reads and writes.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Captured before any test runs so that tearDown can put back the locale the language test
     * switches to zh.
     */
    private final Locale defaultLocale = Locale.getDefault();
    /**
     * Only the language test assigns this, so it is null in every other test and tearDown checks
     * before stopping it.
     */
    private WeatherServer server;

    @Before public void setUp() {
        // the helper is a process-wide singleton; each test has its own database file
        SunnyDatabaseHelper.instance = null;
        // The test WorkManager must exist before the activity or any scheduling call reaches
        // WorkManager.getInstance; periodicWork reads from this same instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
    }

    @After public void tearDown() {
        Locale.setDefault(defaultLocale);
        if (server != null) server.stop();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its preference list
     * and toolbar are built; the controller is dropped, so the activity is never paused or
     * destroyed.
     */
    private SettingsActivity open() {
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class)).setup();
        return controller.get();
    }

    /**
     * Looks up the app's periodic refresh by its unique work name; get() blocks on the future, and
     * the list stays empty until something schedules the work.
     */
    private List<WorkInfo> periodicWork() throws Exception {
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("update_weather_job_worker").get();
    }

    @Test public void theScreenShowsEveryPreferenceAndTheStationsOfTheTable() {
        // Getting the helper right after setUp cleared it creates this test's database, so the
        // rows inserted next exist when the activity builds its station list.
        SQLiteDatabase db = SunnyDatabaseHelper.getInstance(context).getWritableDatabase();
        insertStation(db, "SHA", "Sha Tin", "hko");
        // The assertions below expect only the hko row in the list, so the cowin row must be left
        // out of the station choices.
        insertStation(db, "C01", "Community One", "cowin");

        SettingsActivity activity = open();

        int[] keys = {R.string.pref_key_language, R.string.pref_key_weather_station, R.string.pref_key_use_community_station,
                R.string.pref_key_orientation, R.string.pref_key_temperature_style, R.string.pref_key_display_sunset,
                R.string.pref_key_display_address, R.string.pref_key_use_main_activity1,
                R.string.pref_key_notification_screen, R.string.pref_key_notification_warning_screen,
                R.string.pref_key_notification_tip_screen, R.string.pref_key_notification_heat_enabled,
                R.string.pref_key_notification_theme, R.string.pref_key_sync, R.string.pref_key_pro_network_retrieve,
                R.string.pref_key_pro_network_wallpaper_wifi, R.string.pref_key_about_help, R.string.pref_key_about_about,
                R.string.pref_key_about_rate, R.string.pref_key_about_oss_license};
        for (int key : keys) {
            // The key string doubles as the assertion message, so a failure names the missing
            // preference.
            assertNotNull(activity.getString(key), activity.findPreference(activity.getString(key)));
        }
        ListView list = activity.findViewById(android.R.id.list);
        // 20 is the length of the keys array; ">=" lets the list hold more rows than the keys
        // checked.
        assertTrue(list.getAdapter().getCount() >= 20);
        // The activity's title must also appear on its own toolbar field.
        assertEquals(activity.getTitle(), activity.toolbar.getTitle());

        ListPreference station = (ListPreference) activity.findPreference(activity.getString(R.string.pref_key_weather_station));
        // The first entry is the nearest-station choice with an empty value, followed by the
        // inserted station's name and code.
        assertEquals(Arrays.asList("Nearest station", "Sha Tin"), Arrays.asList(toStrings(station.getEntries())));
        assertEquals(Arrays.asList("", "SHA"), Arrays.asList(toStrings(station.getEntryValues())));
        // No station is stored in a new test, so the summary shows the first entry.
        assertEquals("Nearest station", station.getSummary());
    }

    @Test public void aNestedScreenOpensUnderTheToolbarThatClosesIt() {
        SettingsActivity activity = open();
        PreferenceScreen root = activity.getPreferenceScreen();
        String key = activity.getString(R.string.pref_key_notification_warning_screen);
        ListAdapter rows = root.getRootAdapter();
        // A nested PreferenceScreen opens its dialog only through a click on its row, so the loop
        // finds that row's position in the root adapter and clicks it as the list would.
        for (int i = 0; i < rows.getCount(); i++) {
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                root.onItemClick(activity.getListView(), null, i, i);
            }
        }
        // Showing the dialog posts work to the main looper; idling runs it before the dialog's
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceScreen screen = (PreferenceScreen) activity.findPreference(key);
        Dialog dialog = screen.getDialog();
        ViewGroup column = (ViewGroup) dialog.findViewById(android.R.id.list).getParent();
        Toolbar toolbar = column.findViewById(R.id.action_bar);
        // The list's parent holds exactly two children: the toolbar with id action_bar and the
        // list itself.
        assertEquals(2, column.getChildCount());
        assertEquals(screen.getTitle(), toolbar.getTitle());
        // The toolbar's navigation icon is an ImageButton child; clicking it must dismiss the
        // nested screen's dialog.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    @Test public void theAboutDialogsRowsOpenTheirPages() {
        SettingsActivity activity = open();
        Preference about = activity.findPreference(activity.getString(R.string.pref_key_about_about));
        // Calls the click listener directly instead of clicking the row; the dialog it shows is
        // then picked up through ShadowDialog as the latest one.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.about_terms).performClick();

        // The shadow application records the started ACTION_VIEW intent instead of opening a
        // browser, so its data string can be compared with url_terms.
        Intent page = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.url_terms), page.getDataString());
    }

    @Test public void theProItemsStayOffAndDisabledWithoutPro() {
        // The Wi-Fi option is stored as on, to show that opening the screen without pro also
        // writes it back as off.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_pro_network_wallpaper_wifi), true).commit();

        SettingsActivity activity = open();

        CheckBoxPreference wifi = (CheckBoxPreference) activity.findPreference(activity.getString(R.string.pref_key_pro_network_wallpaper_wifi));
        CheckBoxPreference network = (CheckBoxPreference) activity.findPreference(activity.getString(R.string.pref_key_pro_network_retrieve));
        assertFalse(wifi.isEnabled() || wifi.isChecked() || network.isEnabled() || network.isChecked());
        // Default true here, so the check passes only if false was actually written.
        assertFalse(prefs.getBoolean(context.getString(R.string.pref_key_pro_network_wallpaper_wifi), true));

        // With iab_premium set, a second opening of the screen must enable the option.
        prefs.edit().putBoolean("iab_premium", true).commit();
        activity = open();
        wifi = (CheckBoxPreference) activity.findPreference(activity.getString(R.string.pref_key_pro_network_wallpaper_wifi));
        assertTrue(wifi.isEnabled());
    }

    @Test public void aChangedSyncFrequencyReschedulesWithTheNewInterval() throws Exception {
        SettingsActivity activity = open();
        ListPreference sync = (ListPreference) activity.findPreference(activity.getString(R.string.pref_key_sync));

        // as the list's dialog does on a choice
        if (sync.getOnPreferenceChangeListener().onPreferenceChange(sync, "180")) {
            sync.setValue("180");
        }

        // Rescheduling must replace the unique periodic entry, not add a second one.
        List<WorkInfo> infos = periodicWork();
        assertEquals(1, infos.size());
        // 180 minutes × 60 × 1000 = 10,800,000 ms as the repeat interval, and the summary shows
        // the matching entry, 3 hours.
        assertEquals(180L * 60 * 1000, infos.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals("3 hours", sync.getSummary());
    }

    @Test public void aChangedLanguageRestartsTheAppInThatLanguage() throws Exception {
        // the app's earlier start: its periodic refresh has stored the weather in English
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        // Station HKO, intro marked shown and the first home screen chosen, so the restarted
        // router later sends the app to MainActivity1.
        prefs.edit().putString(context.getString(R.string.pref_key_weather_station), "HKO").putBoolean("main.intro.show", false)
                .putBoolean(context.getString(R.string.pref_key_use_main_activity1), true).commit();
        AppUtils.scheduleWeatherUpdate(context);
        // Polls up to 400 × 50 ms = 20 s for the scheduled refresh to fetch from the local server
        // and cache the weather.
        for (int i = 0; i < 400 && WeatherRepository.loadCached(context) == null; i++) {
            Thread.sleep(50);
        }
        // Set to true so that its clearing by the language change can be seen.
        prefs.edit().putBoolean("registration_uploaded", true).commit();
        SettingsActivity activity = open();
        ListPreference language = (ListPreference) activity.findPreference(activity.getString(R.string.pref_key_language));

        // Only the value is stored here, with no call to the change listener; the assertions that
        // follow expect the restart from that alone.
        language.setValue("zh");

        // Default true, so only a flag actually cleared to false passes.
        assertFalse(prefs.getBoolean("registration_uploaded", true));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both the application's resources and a newly opened activity must report zh, so the
        // choice carries into screens opened later.
        assertEquals("zh", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SettingsActivity reopened = open();
        assertEquals("zh", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The restarted home screen gets the weather's texts in Chinese without a refresh.
        MainActivity router = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ActivityController<MainActivity1> home = Robolectric.buildActivity(MainActivity1.class,
                shadowOf(router).getNextStartedActivity()).setup();
        TextView general = home.get().findViewById(R.id.forecast_general);
        // Polls up to 20 s, idling the main looper on each round, until the forecast text starts
        // with the expected Chinese phrase; no refresh runs again, so the text has to come from
        // the cache.
        for (int i = 0; i < 400 && !general.getText().toString().startsWith("乾燥的東北季候風"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(general.getText().toString().startsWith("乾燥的東北季候風"));
        // Ends the home activity's lifecycle inside the test.
        home.pause().stop().destroy();
    }

    @Test public void aNotificationSwitchTurnedOffCancelsTheShownNotificationOfItsKind() throws Exception {
        storeTheStandInsWeather();
        // A fresh install's start leaves the weather notification off; this test shows it first.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_notification_weather_enabled), true).commit();
        // Shows the notifications for the cached weather; id 10 is the one these assertions
        // follow.
        new TaggedHolder(context, WeatherRepository.loadCached(context), (byte) 8).showNotifications();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(10));
        SettingsActivity activity = open();
        CheckBoxPreference weather = (CheckBoxPreference) activity.findPreference(activity.getString(R.string.pref_key_notification_weather_enabled));

        // Unchecking persists false, and the activity is expected to cancel notification 10 in
        // response.
        weather.setChecked(false);

        assertNull(shadowOf(manager).getNotification(10));
    }

    @Test public void withEveryNotificationOffThePeriodicRefreshIsCancelled() throws Exception {
        storeTheStandInsWeather();
        SettingsActivity activity = open();
        ((ListPreference) activity.findPreference(activity.getString(R.string.pref_key_sync))).setValue("60");
        assertFalse(periodicWork().get(0).getState().isFinished());

        // All four per-kind switches go off, one after another; the work is checked only after the
        // last.
        for (int key : new int[]{R.string.pref_key_notification_weather_enabled, R.string.pref_key_notification_warning_enabled,
                R.string.pref_key_notification_tip_enabled, R.string.pref_key_notification_heat_enabled}) {
            ((CheckBoxPreference) activity.findPreference(activity.getString(key))).setChecked(false);
        }

        // A cancelled entry stays listed under its unique name, with state CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, periodicWork().get(0).getState());
    }

    // the stand-in's weather at HKO, fetched and stored by the background refresh
    private void storeTheStandInsWeather() throws Exception {
        // Runs UpdateWeatherJob directly and waits on its future, then idles the main looper for
        // work it posted; finally stops the server even if the job throws.
        WeatherServer server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        try {
            prefs.edit().putString(context.getString(R.string.pref_key_weather_station), "HKO").commit();
            TestListenableWorkerBuilder.from(context, UpdateWeatherJob.class).build().startWork().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
        // Fails the calling test at once if the job stored no weather.
        assertNotNull(WeatherRepository.loadCached(context));
    }

    /**
     * Writes one weather_station row with the same name in both language columns; the insert's
     * result is not checked.
     */
    private static void insertStation(SQLiteDatabase db, String code, String name, String operator) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("eng_name", name);
        values.put("chi_name", name);
        values.put("operator", operator);
        db.insert("weather_station", null, values);
    }

    /**
     * CharSequence has no content-based equals, so entries are turned into Strings before list
     * comparison.
     */
    private static String[] toStrings(CharSequence[] items) {
        String[] strings = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            strings[i] = items[i].toString();
        }
        return strings;
    }
}
