/*
 * Tests MainActivity2 as the router opens it, against a local WeatherServer. Each test stores a
 * station or section order in the default preferences, then calls start. start builds the screen,
 * records its controller for teardown and waits until the first weather is bound. The helpers read
 * the Epoxy adapter's models: classes lists their types in order, model finds one by type, and
 * shown scrolls the RecyclerView to one and returns its bound view. The tests cover the sections
 * and their order, the styled AQHI, the tides, server errors, a server that is down, the default
 * station, click targets and menu visibility.
 */
package com.evnelio.sunny2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny2.data.model.WeatherData;
import com.evnelio.sunny2.image.IsohyetActivity;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;
import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.evnelio.sunny2.typhoon.TyphoonActivity;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evnelio.sunny2.warning.WarningActivityTest;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import unnamed.AqhiModel;
import unnamed.AstronomicalViewModel;
import unnamed.CopyrightFooterModel;
import unnamed.CurrentDetailModel;
import unnamed.ForecastChartModel;
import unnamed.ForecastGeneralModel;
import unnamed.GsonHelper;
import unnamed.HourForecastChartModel;
import unnamed.HourForecastChartVo;
import unnamed.OtherDataModel;
import unnamed.SectionTitleModel;
import unnamed.TodayDetailModel;
import unnamed.TyphoonModel;
import unnamed.WeatherImageModel;
import unnamed.WeatherRepository;
import weatherserver.WeatherServer;

/** The new home screen as the router opens it, against the weather server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
  private final Context context = RuntimeEnvironment.getApplication();
  private WeatherServer server;
  /**
   * The screen from the latest start; the rearrange test drives its lifecycle by hand.
   */
  private ActivityController<MainActivity2> home;
  /**
   * Every screen a test opened, so teardown can close each one, not only the latest.
   */
  private final List<ActivityController<MainActivity2>> screens = new ArrayList<>();

  @Before public void startServer() throws Exception {
    // Retries up to 101 times, 200 ms apart, while the port is busy; after that the BindException
    // fails the setup.
    for (int attempt = 0; server == null; attempt++) {
      try {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
      } catch (BindException e) { // another test holds the port for a moment
        if (attempt == 100) throw e;
        Thread.sleep(200);
      }
    }
  }

  // Each screen closes, so that its fetch still under way ends with it and draws nothing into the next test.
  @After public void tearDown() {
    // Closing before the server stops keeps a fetch still under way from ending against a stopped
    // server.
    for (ActivityController<MainActivity2> controller : screens) controller.pause().stop().destroy();
    server.stop();
  }

  /**
   * commit writes synchronously, so the screen started next reads the new station.
   */
  private void station(String code) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString(context.getString(R.string.pref_key_weather_station), code).commit();
  }

  /**
   * Polls up to 400 times (about 20 seconds) and does not assert: callers check the outcome
   * themselves. The last idle runs work posted during the final sleep.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  // As the router starts it: an intent naming the screen, no extras.
  private MainActivity2 start() throws InterruptedException {
    home = Robolectric.buildActivity(MainActivity2.class, new Intent(context, MainActivity2.class)).setup();
    screens.add(home);
    MainActivity2 activity = home.get();
    waitFor(() -> activity.currentWeather != null);
    return activity;
  }

  /**
   * A snapshot of the adapter's models in display order, compared as a list of classes.
   */
  private static List<Class<?>> classes(MainActivity2 activity) {
    List<Class<?>> list = new ArrayList<>();
    for (EpoxyModel<?> model : activity.controller.getAdapter().getCopyOfModels()) list.add(model.getClass());
    return list;
  }

  /**
   * Returns the first model of the type in display order, or fails the test if none is there.
   */
  private static <T> T model(MainActivity2 activity, Class<T> type) {
    for (EpoxyModel<?> model : activity.controller.getAdapter().getCopyOfModels()) {
      if (type.isInstance(model)) return type.cast(model);
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  @Test public void showsTheStandInsWeatherForTheStoredStationInEverySection() throws Exception {
    station("SHA");
    MainActivity2 activity = start();
    // The hourly forecast and the header photo follow the first weather shown.
    TextView attribution = activity.findViewById(R.id.tv_attribution);
    waitFor(() -> activity.currentWeather.hourForecastChartVo.temperatureEntries.size() > 0 && attribution.length() > 0);

    assertEquals("SHA", activity.currentWeather.stationCode);
    assertEquals("Sha Tin", activity.currentWeather.location);
    assertTrue(((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString().contains("17.2"));
    assertEquals(Arrays.asList(OtherDataModel.class, SectionTitleModel.class, CarouselModel_.class, TyphoonModel.class,
        HourForecastChartModel.class, CurrentDetailModel.class, WeatherImageModel.class, TodayDetailModel.class,
        AqhiModel.class, AstronomicalViewModel.class, ForecastGeneralModel.class, ForecastChartModel.class,
        CarouselModel_.class, CopyrightFooterModel.class, SectionTitleModel.class), classes(activity));
    assertEquals("Photo by Shower photographer", attribution.getText().toString());
  }

  // The view that the list binds for the first model of that type, scrolled into view.
  private static View shown(MainActivity2 activity, Class<?> type) {
    List<EpoxyModel<?>> models = activity.controller.getAdapter().getCopyOfModels();
    int position = 0;
    while (!type.isInstance(models.get(position))) position++;
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    return list.getLayoutManager().findViewByPosition(position);
  }

  /**
   * Native graphics so the warning icon really draws and iconShows can inspect it.
   */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void aqhiShowsAsStyledTextTidesAsTimeThenHeightAndWarningIconsStandOut() throws Exception {
    station("SHA");
    MainActivity2 activity = start();

    CharSequence aqhi = ((TextView) shown(activity, AqhiModel.class).findViewById(R.id.tv_aqhi_value)).getText();
    assertTrue(aqhi instanceof Spanned && ((Spanned) aqhi).getSpans(0, aqhi.length(), ForegroundColorSpan.class).length > 0);
    // The AQHI markup must be parsed into spans, not shown as raw font tags.
    assertTrue(!aqhi.toString().contains("<font"));
    View tides = shown(activity, AstronomicalViewModel.class);
    // the stand-in's first tide: "L|04:12|0.6"
    assertEquals("04:12", ((TextView) tides.findViewById(R.id.tideTime1)).getText().toString());
    assertEquals("0.6", ((TextView) tides.findViewById(R.id.tideHeight1)).getText().toString());
    // The warnings carousel: the tips card, then the thunderstorm warning with its (white) icon on its card.
    RecyclerView cards = (RecyclerView) shown(activity, CarouselModel_.class);
    ViewGroup card = (ViewGroup) cards.getLayoutManager().findViewByPosition(1);
    assertTrue(WarningActivityTest.iconShows(card, card.findViewById(R.id.warningIcon)));
  }

  @Test public void withNoTideInfoTheTideRowsStayEmpty() throws Exception {
    station("SHA");
    // An empty tide_info on the server leaves the first tide row blank, not filled with stale
    // text.
    WeatherServer.change("astronomy.json", "tide_info", "");
    View tides = shown(start(), AstronomicalViewModel.class);

    assertEquals("", ((TextView) tides.findViewById(R.id.tideTime1)).getText().toString());
  }

  @Test public void withTheServerAnsweringAnErrorTheScreenSaysSoAndKeepsTheStoredData() throws Exception {
    // An unknown station code makes the server answer with an error.
    station("NOSUCH");
    // Nothing stored: the screen asks to connect.
    assertEquals("Please connect to Internet", start().currentWeather.forecastGeneral);

    // Storing weather through the repository makes the second start show it. The later refresh
    // still fails, which tests that a failure keeps what was stored.
    WeatherRepository.store(context, GsonHelper.gson.fromJson("{\"weather\":\"50\",\"temperature\":\"12.3\","
        + "\"max_temp\":\"15\",\"min_temp\":\"10\",\"humidity\":\"70\",\"location\":\"Stored place\","
        + "\"lastUpdateDate\":\"2026-12-16T10:30:00+0800\"}", WeatherData.class));
    MainActivity2 activity = start();
    shadowOf(activity).clickMenuItem(R.id.menu_refresh);
    // Any toast ends the wait; the next line checks that it is the loading-failed message.
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals(context.getString(R.string.msg_loading_failed), ShadowToast.getTextOfLatestToast());
    assertTrue(((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString().contains("12.3"));
    assertEquals("Stored place", activity.currentWeather.location);
  }

  @Test public void theSectionsFollowTheStoredOrder() throws Exception {
    station("SHA");
    // Only the listed sections appear, in the stored order, between the same fixed head and tail
    // models.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("main.content.ordering", "AQHI,FORECAST_GENERAL,CURRENT_DETAIL").commit();
    MainActivity2 activity = start();

    assertEquals(Arrays.asList(OtherDataModel.class, SectionTitleModel.class, CarouselModel_.class, TyphoonModel.class,
        AqhiModel.class, ForecastGeneralModel.class, CurrentDetailModel.class, CopyrightFooterModel.class,
        SectionTitleModel.class), classes(activity));

    // Rearrange opens over the home screen, stores a new order and closes: the home screen resumes in it.
    shadowOf(activity).clickMenuItem(R.id.menu_rearrange);
    // Pausing and stopping stands for the rearrange screen covering this one. The new order is
    // written while it is stopped, and the restart must rebuild the list in that order.
    home.pause().stop();
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("main.content.ordering", "CURRENT_DETAIL,AQHI").commit();
    home.restart().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(OtherDataModel.class, SectionTitleModel.class, CarouselModel_.class, TyphoonModel.class,
        CurrentDetailModel.class, AqhiModel.class, CopyrightFooterModel.class, SectionTitleModel.class), classes(activity));
  }

  @Test public void aFirstStartWithTheServerDownOpensOnTheFallbackWeather() throws Exception {
    // The server is stopped before the first start, so nothing can be fetched and nothing has been
    // stored yet.
    server.stop();
    MainActivity2 activity = start();
    // Scrolled down to the day forecast chart, which binds its empty lists.
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // Scrolling to the last item brings the day forecast chart into view, so it binds its empty
    // lists.
    list.scrollToPosition(activity.controller.getAdapter().getItemCount() - 1);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Please connect to Internet", activity.currentWeather.forecastGeneral);
    assertEquals("Please connect to Internet", activity.currentWeather.todayDetail);
    // A view holder for the chart's model id shows that it bound despite the empty data.
    assertTrue(list.findViewHolderForItemId(model(activity, ForecastChartModel.class).id()) != null);
  }

  /**
   * No station is stored in this test, so the default station's weather and hourly forecast are
   * shown.
   */
  @Test public void withNoLocationAndNoStationTheHeaderAndTheHourlyForecastAreTheDefaultStations() throws Exception {
    MainActivity2 activity = start();
    waitFor(() -> activity.currentWeather.hourForecastChartVo.temperatureEntries.size() > 0);

    assertEquals("Hong Kong Observatory", activity.currentWeather.location);
    // The stand-in's hourly temperatures are its hour-of-day table's, shifted by the station's difference from HKO.
    HourForecastChartVo hourly = activity.currentWeather.hourForecastChartVo;
    // The first hour label carries a Calendar whose hour of day picks the row in the server's data
    // table.
    int hour = ((Calendar) ((Entry) hourly.hourLabelEntries.get(0)).data).get(Calendar.HOUR_OF_DAY);
    // The path is relative to the test's working directory; rows are indexed by hour of day, 0 to
    // 23.
    JsonObject row = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/weatherserver/data/hourly.json")),
        StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("by_hour_of_day").get(hour).getAsJsonObject();
    // For the default station the first temperature must equal the table row's value, within 0.01.
    assertEquals(row.get("temperature").getAsFloat(), ((Entry) hourly.temperatureEntries.get(0)).y, 0.01f);
    // The row under the bars shows each hour's humidity in whole percent.
    View chart = shown(activity, HourForecastChartModel.class).findViewById(R.id.chart);
    // Drawn into a bitmap so the shadow canvas records every text the chart draws.
    Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
    chart.draw(canvas);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
    // A humidity of 70 in the row must appear as the drawn text "70%".
    assertTrue(texts.toString(), texts.contains(row.get("humidity").getAsInt() + "%"));
  }

  /**
   * getNextStartedActivity removes the intent from Robolectric's queue, so each call moves on to
   * the next started activity.
   */
  private static String next(MainActivity2 activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  // The warning card's target is checked through the controller (MainEpoxyControllerTest).
  @Test public void eachClickAndMenuItemOpensItsTarget() throws Exception {
    station("SHA");
    MainActivity2 activity = start();

    // Model listeners are invoked directly, so no view has to be laid out or scrolled into view.
    model(activity, CurrentDetailModel.class).clickListener.invoke(new View(activity));
    assertEquals(RegionalWeatherActivity.class.getName(), next(activity));
    WeatherImageModel images = model(activity, WeatherImageModel.class);
    // A view with the radar id opens IMAGE_TYPE 1; a view with any other id opens IMAGE_TYPE 2.
    View radar = new View(activity);
    radar.setId(R.id.iv_radar);
    images.clickListener.invoke(radar);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(RadarImageActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(1, intent.getIntExtra("IMAGE_TYPE", 0));
    images.clickListener.invoke(new View(activity));
    assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("IMAGE_TYPE", 0));
    // A long click on the images opens the isohyet map instead.
    images.longClickListener.invoke();
    assertEquals(IsohyetActivity.class.getName(), next(activity));
    model(activity, TyphoonModel.class).onClickListener.invoke(new View(activity));
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(TyphoonActivity.class.getName(), intent.getComponent().getClassName());
    // The typhoon screen opens with "selected" set to 0; the default of -1 would show the extra
    // was missing.
    assertEquals(0, intent.getIntExtra("selected", -1));

    // The attribution opens the photo owner's page.
    activity.findViewById(R.id.tv_attribution).performClick();
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(activity.currentWeather.image.ownerUrl, intent.getDataString());

    shadowOf(activity).clickMenuItem(R.id.menu_buy_pro);
    assertEquals(PurchaseActivity.class.getName(), next(activity));
    shadowOf(activity).clickMenuItem(R.id.menu_feedback);
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
    // Feedback opens a chooser that wraps a SENDTO intent.
    assertEquals(Intent.ACTION_SENDTO, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    // No permission is granted here, so the permission item leads to the intro.
    shadowOf(activity).clickMenuItem(R.id.menu_permission);
    assertEquals(IntroActivity.class.getName(), next(activity));
    shadowOf(activity).clickMenuItem(R.id.menu_preference);
    assertEquals(SettingsActivity.class.getName(), next(activity));
    shadowOf(activity).clickMenuItem(R.id.menu_rearrange);
    assertEquals(RearrangeActivity.class.getName(), next(activity));
  }

  @Test public void theBuyItemHidesWhenPremiumAndThePermissionItemShowsWhileOneIsMissing() throws Exception {
    station("SHA");
    MainActivity2 activity = start();
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_permission).isVisible());
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_buy_pro).isVisible());

    // The premium flag is read when the menu is rebuilt; the idle lets invalidateOptionsMenu
    // prepare the menu again before the check.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("iab_premium", true).commit();
    activity.invalidateOptionsMenu();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(!shadowOf(activity).getOptionsMenu().findItem(R.id.menu_buy_pro).isVisible());
  }
}
