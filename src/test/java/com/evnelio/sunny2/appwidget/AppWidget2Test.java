/*
 * Drives the newer detail widget through placement, configuration, resizing and taps under
 * Robolectric, against a local WeatherServer on its default port. Setup creates a widget id,
 * installs and binds AppWidget2DetailProvider to it, then runs the config activity to pick a
 * colour and confirm. After each step it waits for the queued refreshes, so later checks see the
 * views the last refresh sent. shownAt reads those last RemoteViews from the shadow manager and
 * applies them at a chosen size, which lets each test check the layout chosen for that size. All
 * tests share the widget id, the stored weather and the server, which the @After stops.
 */
package com.evnelio.sunny2.appwidget;

import static com.evnelio.sunny.appwidget.WidgetsTest.awaitRefreshes;
import static com.evnelio.sunny.appwidget.WidgetsTest.pickFirstColour;
import static com.evnelio.sunny.appwidget.WidgetsTest.storeTheStandInsHkoWeather;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.evnelio.sunny.R;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny2.appwidget.ui.AppWidget2ConfigActivity;
import com.evnelio.sunny2.data.model.WeatherData;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.WidgetSettingsLoader;
import weatherserver.WeatherServer;

/**
 * The newer detail widget as a launcher places it, configures it and resizes it. Robolectric's
 * widget host shows a size-mapped widget at its smallest size, so the test plays the launcher
 * that lays the widget's views out at a given size.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidget2Test {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real manager for the app context; it hosts the widget and keeps the
     * RemoteViews each update sends, which shownAt reads back.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private WeatherServer server;
    /**
     * Weather stored before placement; the first test checks the shown temperature against its
     * reading.
     */
    private WeatherData weather;
    /**
     * Widget id created in setup; every test uses it to find the widget's views and stored
     * settings.
     */
    private int id;

    @Before
    public void placeAfterItsConfigConfirmed() throws Exception {
        // the start's refresh ends before the stand-in is up
        awaitRefreshes(context);
        // Set up before any widget exists, so the refresh work queued by placement and by the
        // confirm runs on the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // the refreshes ask for the stored weather's station
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_weather_station), "HKO").commit();
        // Refreshes fetch from this server, so it must be up before the widget is placed.
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
        weather = storeTheStandInsHkoWeather(context);

        // The widget starts with the 4x2 detail layout. The provider info is installed and bound
        // next, so the host's broadcasts for this id reach AppWidget2DetailProvider.
        id = widgets.createWidget(AppWidget2DetailProvider.class, R.layout.appwidget2_detail_4x2);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, AppWidget2DetailProvider.class);
        widgets.addInstalledProvider(info);
        // Binding is allowed before the bind call that follows.
        widgets.setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetId(id, info.provider);
        // the placement's refresh ends first: the confirm's would cancel it, and a cancelled one still draws
        awaitRefreshes(context);

        // Started with the widget id in the extras, as a launcher does after placement.
        Intent intent = new Intent(context, AppWidget2ConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity activity = Robolectric.buildActivity(AppWidget2ConfigActivity.class, intent).setup().get();
        // Runs the activity's posted main-thread work, so its colour rows exist before one is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        // the first colour row is the text colour: the wheel's rightmost point, full red
        pickFirstColour(activity);
        // The confirm stores the settings and asks for the refresh awaited next.
        shadowOf(activity).clickMenuItem(R.id.menu_confirm);
        // the refresh that the confirm asked for draws the widget
        awaitRefreshes(context);
        // RESULT_OK is how a config activity tells the host to keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @After
    public void stopServer() {
        // Frees the default port so the next test can start its own server.
        server.stop();
    }

    /** The widget's views laid out at a size, as the launcher does. */
    private View shownAt(float width, float height) {
        // Robolectric's private map from widget id to host state; lastRemoteViews is whatever the
        // provider's most recent update sent.
        Map<Integer, Object> infos = ReflectionHelpers.getField(widgets, "widgetInfos");
        RemoteViews views = ReflectionHelpers.getField(infos.get(id), "lastRemoteViews");
        // Applying with a SizeF makes size-mapped RemoteViews inflate the layout mapped to that
        // size, not the smallest one.
        return views.apply(context, new FrameLayout(context), null, new SizeF(width, height));
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is absent under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWeatherInTheLayoutForItsSizeInThePickedColourAndARefreshShowsTheNewReading() throws Exception {
        // At 300 by 300 the large layout applies, which is the only one of those checked that has
        // a UV view.
        View big = shownAt(300, 300);
        assertNotNull(big.findViewById(R.id.uv));
        TextView temperature = big.findViewById(R.id.currentTemperature);
        // Only the integer part is compared: a stored "17.2" splits to "17", and the shown text
        // must start with it.
        assertTrue(temperature.getText().toString().startsWith(weather.getTemperature().split("\\.")[0]));
        // Setting the alpha bits to full leaves only RGB to compare, so any alpha the widget
        // applies does not matter; the first colour row gives pure red.
        assertEquals(0xFFFF0000, temperature.getCurrentTextColor() | 0xFF000000);
        assertTrue(((ViewGroup) big.findViewById(R.id.widgetForecastView)).getChildCount() > 0);

        // At 100 by 120 a smaller layout applies, one without a maximum temperature.
        View small = shownAt(100, 120);
        assertNull(small.findViewById(R.id.maxTemperature));

        // the stand-in's readings change; the next refresh shows them, the AQHI as styled text
        WeatherServer.change("readings.json", "HKO/temperature", "23.7");
        WeatherServer.change("aqhi.json", "aqhi", "2|7|3|8");
        // One-time update job; awaiting it makes sure the new RemoteViews are sent before shownAt
        // reads them.
        UpdateWeatherJob.enqueueOneTime(context);
        awaitRefreshes(context);
        big = shownAt(300, 300);
        // The changed reading is shown in full with a degree sign, not cut to its integer part.
        assertEquals("23.7°", text(big, R.id.currentTemperature));
        CharSequence aqhi = ((TextView) big.findViewById(R.id.aqhi)).getText();
        assertTrue(aqhi.toString(), aqhi.toString().contains("2 to 7 (Low to High)"));
        // The AQHI text must keep its colour spans after passing through RemoteViews.
        assertTrue(((Spanned) aqhi).getSpans(0, aqhi.length(), ForegroundColorSpan.class).length > 0);
    }

    @Test
    public void resizingStoresItsCellsAndSwitchesTheLayout() throws Exception {
        // Minimum width 200 and height 120 in dp; the asserts below expect these to be stored as 3
        // by 2 cells.
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 120);
        // Sent straight to the provider, as the host does when the user resizes the widget.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(context, AppWidget2DetailProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        awaitRefreshes(context);

        assertEquals(3, WidgetSettingsLoader.load(id, context, AppWidget2DetailProvider.class).getHorizontalCells());
        assertEquals(2, WidgetSettingsLoader.load(id, context, AppWidget2DetailProvider.class).getVerticalCells());
        // At this size the layout has the maximum temperature but no forecast strip.
        View twoByTwo = shownAt(200, 120);
        assertNotNull(twoByTwo.findViewById(R.id.maxTemperature));
        assertNull(twoByTwo.findViewById(R.id.widgetForecastView));
    }

    @Test
    public void aTapSwitchesItsForecastBetweenTemperatureAndHumidity() throws Exception {
        // 300 by 220 is large enough for the forecast strip; the first day's maxTemp text is read
        // before the tap.
        ViewGroup days = shownAt(300, 220).findViewById(R.id.widgetForecastView);
        String before = text(days.getChildAt(0), R.id.maxTemp);

        // getViewFor gives the host's inflated view, so the click fires the pending intent that
        // the widget set on its main layout.
        widgets.getViewFor(id).findViewById(R.id.layoutMain).performClick();
        awaitRefreshes(context);

        days = shownAt(300, 220).findViewById(R.id.widgetForecastView);
        String after = text(days.getChildAt(0), R.id.maxTemp);
        // Exactly one of the two texts ends in "%", so the tap switched the mode; the != acts as
        // an exclusive or.
        assertTrue(before + " / " + after, before.endsWith("%") != after.endsWith("%"));
    }
}
