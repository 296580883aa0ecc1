/*
 * Exercises the widget providers from placement to drawing. ShadowAppWidgetManager binds a widget,
 * the config activity is built for that id, a colour is picked and confirmed, and the views held
 * for the widget are inspected. Each test starts the same way: earlier refreshes are awaited, the
 * test WorkManager is installed, HKO is chosen, WeatherServer is started and its HKO weather
 * stored locally. The server is stopped after each test. awaitRefreshes,
 * storeTheStandInsHkoWeather and pickFirstColour are public static, and awaitRefreshes is reused
 * by other tests.
 */
package com.evnelio.sunny.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.config.Clock4x2WidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.ClockWidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.ForecastWidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidget1ConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidget2ConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidget3ConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidgetDetailConfigActivity;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny2.data.model.WeatherData;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.GsonHelper;
import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/**
 * The older widgets as a launcher places them: the widget is bound, its config screen opens, a
 * colour is picked and confirmed, and the refresh that WorkManager then runs draws the widget in
 * that colour from the weather server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the shadow of the application's widget manager; every widget view the tests read comes
     * from it.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private WeatherServer server;
    /**
     * The weather that was stored in setUp, used as the expected humidity and AQHI values on the
     * drawn widgets.
     */
    private WeatherData weather;

    @Before
    public void storeTheStandInsWeather() throws Exception {
        // the start's refresh ends before the stand-in is up
        awaitRefreshes(context);
        // The test WorkManager is installed only after the earlier refresh has ended, so that
        // refresh is not swapped out mid-run.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_weather_station), "HKO").commit();
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        // Needs the server already running, because it fetches over HTTP.
        weather = storeTheStandInsHkoWeather(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the refreshes that WorkManager runs (on their own thread) have ended. */
    public static void awaitRefreshes(Context context) throws Exception {
        // Up to 100 rounds, 100 ms apart. Each round idles the main looper first so that finished
        // work can post its results. Only RUNNING work, tagged with UpdateWeatherJob's class name,
        // counts as busy. Enqueued, blocked or finished work does not keep the loop going, and an
        // empty list returns at once.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean running = false;
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(UpdateWeatherJob.class.getName()).get()) {
                running |= info.getState() == WorkInfo.State.RUNNING;
            }
            if (!running) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the refresh did not end");
    }

    /** Binds a widget of the provider, opens its config screen as the launcher does. */
    private ActivityController<? extends Activity> place(Class provider, int layout, Class<? extends Activity> config, int[] id) throws Exception {
        // createWidget returns the new id. It goes out through the one-element array because the
        // method already returns the controller.
        id[0] = widgets.createWidget(provider, layout);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        // The provider is registered as installed and binding is allowed before bindAppWidgetId
        // binds the id just created.
        widgets.addInstalledProvider(info);
        widgets.setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetId(id[0], info.provider);
        // the placement's refresh ends first: the confirm's would cancel it, and a cancelled one still draws
        awaitRefreshes(context);
        // The config activity reads the widget id from the standard EXTRA_APPWIDGET_ID extra,
        // which is how a launcher passes it.
        Intent intent = new Intent(context, config).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id[0]);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(config, intent).setup();
        // setup runs the activity up to resumed; idling then runs anything the activity posted to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The stand-in's weather for HKO, stored as a refresh stores it. */
    public static WeatherData storeTheStandInsHkoWeather(Context context) throws Exception {
        WeatherData weather;
        // POSTs a body naming station HKO and language en to /api/weather on the default port. It
        // reads the reply's data member as WeatherData with the project's Gson and stores it
        // through WeatherRepository. Widgets drawn later then show the same values the assertions
        // compare against.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + WeatherServer.DEFAULT_PORT + "/api/weather").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Closing the stream through try-with-resources ends the request body before the reply is
        // read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"api\":{\"station_code\":\"HKO\",\"lang\":\"en\"}}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            weather = GsonHelper.gson.fromJson(JsonParser.parseReader(in).getAsJsonObject().get("data"), WeatherData.class);
        }
        WeatherRepository.store(context, weather);
        return weather;
    }

    /** Taps the first colour row and picks the wheel's rightmost point (full red) in its dialog. */
    public static int pickFirstColour(Activity activity) {
        activity.findViewById(R.id.main_color_picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View wheel = shadowOf(dialog).getView();
        // Measuring and laying out at 400 by 400 gives the wheel a known size. The touch at x 400,
        // y 200 then lands on its right edge at mid-height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400f, 200f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected colour is returned as 0xRRGGBB with no alpha. Callers mask the drawn colour
        // with 0xFFFFFF before comparing.
        return 0xFF0000;
    }

    private static void confirm(Activity activity) throws Exception {
        // Pressing the confirm item starts a refresh; waiting for it lets callers read the redrawn
        // widget at once.
        shadowOf(activity).clickMenuItem(R.id.menu_confirm);
        awaitRefreshes(activity);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the test at that
        // point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetKindShowsTheWeatherInThePickedColourAndARefreshShowsTheNewReading() throws Exception {
        // Each row holds the provider, its initial layout, its config activity and the view whose
        // background shows the picked colour.
        Object[][] kinds = {
                {EssentialAppWidgetProvider.class, R.layout.appwidget_essential, WeatherWidgetConfigActivity.class, R.id.layoutMain},
                {Essential1AppWidgetProvider.class, R.layout.appwidget_essential, WeatherWidget1ConfigActivity.class, R.id.layoutMain},
                {Essential2AppWidgetProvider.class, R.layout.appwidget_essential, WeatherWidget2ConfigActivity.class, R.id.layoutMain},
                {Essential3AppWidgetProvider.class, R.layout.appwidget_essential, WeatherWidget3ConfigActivity.class, R.id.layoutMain},
                {DetailAppWidgetProvider.class, R.layout.appwidget_detail, WeatherWidgetDetailConfigActivity.class, R.id.layoutMain},
                {ForecastAppWidgetProvider.class, R.layout.appwidget_forecast, ForecastWidgetConfigActivity.class, R.id.widgetForecastView},
                {Clock4x1AppWidgetProvider.class, R.layout.appwidget_clock_4x1, ClockWidgetConfigActivity.class, R.id.layoutMain},
                {Clock4x2AppWidgetProvider.class, R.layout.appwidget_clock_4x2, Clock4x2WidgetConfigActivity.class, R.id.layoutMain},
        };
        // the 4x2 clock is for pro users only
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("iab_premium", true).commit();
        // Kept so that the later refresh checks can find every widget placed in the loop.
        int[] ids = new int[kinds.length];
        for (int k = 0; k < kinds.length; k++) {
            Object[] kind = kinds[k];
            int[] id = new int[1];
            Activity activity = (Activity) place((Class) kind[0], (Integer) kind[1], (Class) kind[2], id).get();
            int picked = pickFirstColour(activity);
            confirm(activity);
            ids[k] = id[0];

            // Each message names the provider class, so a failure points at the row that broke.
            assertEquals(kind[0].toString(), Activity.RESULT_OK, shadowOf(activity).getResultCode());
            View widget = widgets.getViewFor(id[0]);
            assertNotNull(kind[0].toString(), widget);
            // The background is expected to be a ColorDrawable. The mask drops alpha, so a drawn
            // 0x80FF0000 still equals a picked 0xFF0000.
            int background = ((ColorDrawable) widget.findViewById((Integer) kind[3]).getBackground()).getColor();
            assertEquals(kind[0].toString(), picked, background & 0xFFFFFF);
            if (kind[0] == ForecastAppWidgetProvider.class) {
                // the forecast days, the first one today
                ViewGroup days = widget.findViewById(R.id.widgetForecastView);
                assertTrue(days.getChildCount() > 0);
                assertEquals(context.getString(R.string.date_today), text(days.getChildAt(0), R.id.forecastDate));
            } else {
                assertTrue(kind[0].toString(), text(widget, R.id.humidity).startsWith(weather.getHumidity()));
                // Compares the first length + 3 characters. For an index "4", substring(0, 4) must
                // equal "4 - ", so the AQHI text starts with the index and a dash separator.
                assertEquals(kind[0].toString(), weather.getAqhiStation().getAqhiIndex() + " - ", text(widget, R.id.aqhi).substring(0, weather.getAqhiStation().getAqhiIndex().length() + 3));
            }
        }

        // the stand-in's reading changes; the next refresh shows it on every widget with a current reading
        WeatherServer.change("readings.json", "HKO/temperature", "23.7");
        UpdateWeatherJob.enqueueOneTime(context);
        awaitRefreshes(context);
        for (int k = 0; k < kinds.length; k++) {
            // The forecast widget has no current reading, so it is skipped.
            if (kinds[k][0] != ForecastAppWidgetProvider.class) {
                assertEquals(kinds[k][0].toString(), "23.7°", text(widgets.getViewFor(ids[k]), R.id.currentTemperature));
            }
        }

        // without an answer the widgets say that the network is unavailable
        server.stop();
        UpdateWeatherJob.enqueueOneTime(context);
        awaitRefreshes(context);
        // Only the first widget is checked; its config text must end with the network-unavailable
        // message.
        assertTrue(text(widgets.getViewFor(ids[0]), R.id.config).endsWith(context.getString(R.string.msg_network_unavailable)));
    }

    @Test
    public void aTapOnTheDetailWidgetsForecastSwitchesBetweenTemperatureAndHumidity() throws Exception {
        int[] id = new int[1];
        confirm((Activity) place(DetailAppWidgetProvider.class, R.layout.appwidget_detail, WeatherWidgetDetailConfigActivity.class, id).get());
        ViewGroup days = widgets.getViewFor(id[0]).findViewById(R.id.widgetForecastView);
        // The first day's max temperature text is recorded before the tap, so it can be compared
        // with the text after it.
        String before = text(days.getChildAt(0), R.id.maxTemp);

        days.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The view is fetched again so the assertion reads the widget after the tap's update, not
        // the earlier reference.
        days = widgets.getViewFor(id[0]).findViewById(R.id.widgetForecastView);
        String after = text(days.getChildAt(0), R.id.maxTemp);
        // Exactly one of the two texts ends in "%", so one shows humidity and the other
        // temperature. The check holds whichever one the widget starts with.
        assertTrue(before + " / " + after, before.endsWith("%") != after.endsWith("%"));
    }

    @Test
    public void resizingAnEssentialWidgetShowsAsManyCellsAsFit() throws Exception {
        int[] id = new int[1];
        confirm((Activity) place(EssentialAppWidgetProvider.class, R.layout.appwidget_essential, WeatherWidgetConfigActivity.class, id).get());
        // Right after placement, the second part of the essential widget is hidden.
        assertEquals(View.GONE, widgets.getViewFor(id[0]).findViewById(R.id.widget_essential_part2).getVisibility());

        // the vendor resize broadcast: three cells wide
        context.sendBroadcast(new Intent("com.sec.android.widgetapp.APPWIDGET_RESIZE").setClass(context, EssentialAppWidgetProvider.class)
                .putExtra("widgetId", id[0]).putExtra("widgetspanx", 3).putExtra("widgetspany", 1));
        shadowOf(Looper.getMainLooper()).idle();

        View widget = widgets.getViewFor(id[0]);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_essential_part3).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_essential_part4).getVisibility());
    }

    @Test
    public void theBigClocksConfigConfirmsOnlyForAProUser() throws Exception {
        int[] id = new int[1];
        Activity activity = (Activity) place(Clock4x2AppWidgetProvider.class, R.layout.appwidget_clock_4x2, Clock4x2WidgetConfigActivity.class, id).get();
        // The premium preference is unset in this test, so the confirm shows the pro-only dialog
        // and the result stays RESULT_CANCELED.
        confirm(activity);
        AlertDialog proOnly = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(proOnly);
        assertEquals(context.getString(R.string.pro_only_feature), shadowOf(proOnly).getTitle().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // a purchase would have set this
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("iab_premium", true).commit();
        // The same activity is confirmed again; now the premium flag is set, so it finishes with
        // RESULT_OK.
        confirm(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
