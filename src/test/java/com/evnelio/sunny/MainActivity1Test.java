/*
 * Robolectric tests of the classic home screen, reached the way a user reaches it: the router
 * activity opens it, and it refreshes against a local weather server. setUp clears the database
 * singleton, installs a test WorkManager with a synchronous executor, starts the server (retrying
 * while the port is busy) and writes the preferences that keep the intro away, choose this screen
 * and pick station SHA. Every screen opened through open() is recorded and torn down afterwards.
 * waitFor polls the main looper, because results arrive asynchronously. The tests check what is
 * shown, where links and menu items lead, the handling of failed refreshes, the header fade, and
 * the launch counter for the upsell.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.evnelio.sunny.fragment.AlmanacFragment;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.evnelio.sunny2.typhoon.TyphoonActivity;
import java.net.BindException;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import unnamed.SunnyDatabaseHelper;
import weatherserver.WeatherServer;

/**
 * The classic home screen as the router opens it, against the weather server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
  /**
   * Both fields are read from this test run's application, so preferences written here are the
   * ones the activities see.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
  private WeatherServer server;
  /**
   * Holds every controller that open() creates, so that tearDown can run each one through pause,
   * stop and destroy.
   */
  private final List<ActivityController<MainActivity1>> screens = new ArrayList<>();

  @Before public void setUp() throws Exception {
    // A static instance outlives the test, so it is cleared here and the helper is built again for
    // the new application.
    SunnyDatabaseHelper.instance = null; // the database of this test's app
    // The synchronous executor runs work that the screens queue on the calling thread instead of
    // on a background pool.
    WorkManagerTestInitHelper.initializeTestWorkManager(context,
        new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    // Tries up to 101 times, 200 ms apart (about 20 seconds in all), and rethrows the bind failure
    // on the last try.
    for (int attempt = 0; server == null; attempt++) {
      try {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
      } catch (BindException e) { // another test holds the port for a moment
        if (attempt == 100) throw e;
        Thread.sleep(200);
      }
    }
    // commit() writes synchronously, so the values are stored before any activity reads them.
    prefs.edit().putBoolean("main.intro.show", false)
        .putBoolean(context.getString(R.string.pref_key_use_main_activity1), true)
        .putString(context.getString(R.string.pref_key_weather_station), "SHA").commit();
  }

  // Each screen is closed again, so that its receiver leaves the app-wide LocalBroadcastManager.
  @After public void tearDown() {
    // Runs the lifecycle backwards for each screen opened in this test, not only the last one.
    for (ActivityController<MainActivity1> controller : screens) controller.pause().stop().destroy();
    server.stop();
  }

  /**
   * Polls at most 400 times, 50 ms apart (about 20 seconds), and runs the main looper's queued
   * tasks each round. The last idle runs anything posted after the condition became true. A
   * timeout does not fail here, so callers repeat their check as an assertion.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  // The launcher's intent to the router, then the screen that the router opens.
  private MainActivity1 startFromRouter() {
    // The intent names no component. The router decides which screen to start, and the next line
    // takes that start from the queue.
    Activity router = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    Intent intent = shadowOf(router).getNextStartedActivity();
    assertEquals(MainActivity1.class.getName(), intent.getComponent().getClassName());
    return open(intent);
  }

  private MainActivity1 open(Intent intent) {
    ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class, intent).setup();
    screens.add(controller);
    return controller.get();
  }

  // The activities the screen started, the intro (no permission is granted here) left out.
  private static List<String> started(Activity activity) {
    // Drains the whole queue of started activities, so later calls see only new starts.
    List<String> names = new ArrayList<>();
    for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
      if (next.getComponent() == null || !next.getComponent().getClassName().equals(IntroActivity.class.getName())) {
        // An intent with no component, such as a chooser, is recorded by its action. Otherwise the
        // class name is recorded, and IntroActivity is skipped.
        names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
      }
    }
    return names;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  // The view's ink (its text colour; white for an icon, as the screen tints them) stands out from the
  // first opaque background under it: a contrast of 4.5:1 at least.
  private static void assertReadable(View view) {
    // Icons take white as their ink, because the screen tints them white.
    int ink = view instanceof TextView ? ((TextView) view).getCurrentTextColor() : Color.WHITE;
    View box = view;
    // Climbs the parents until one has a ColorDrawable background with full alpha. Translucent
    // colours and other drawable types are passed over.
    while (!(box.getBackground() instanceof ColorDrawable) || Color.alpha(((ColorDrawable) box.getBackground()).getColor()) < 255) {
      box = (View) box.getParent();
    }
    // This is the standard contrast ratio from relative luminance. White on black gives 1.05 /
    // 0.05 = 21. White on a background of luminance 0.18 gives 1.05 / 0.23 ≈ 4.57, which just
    // passes.
    float a = Color.luminance(ink), b = Color.luminance(((ColorDrawable) box.getBackground()).getColor());
    assertTrue((Math.max(a, b) + 0.05f) / (Math.min(a, b) + 0.05f) >= 4.5f);
  }

  /**
   * Returns once the screen's loading flag drops, or after waitFor's limit.
   */
  private static MainActivity1 refreshed(MainActivity1 activity) throws InterruptedException {
    shadowOf(activity).clickMenuItem(R.id.menu_refresh);
    waitFor(() -> !activity.loading);
    return activity;
  }

  @Test public void theRouterOpensItAndARefreshShowsTheStandInsWeather() throws Exception {
    MainActivity1 activity = refreshed(startFromRouter());

    // The station code comes from the server's answer for the station stored in setUp.
    assertEquals("SHA", activity.weatherData.getStationCode());
    // Nine forecast days, today first.
    assertEquals(context.getString(R.string.date_today), text((View) activity.forecastViews.get(0), R.id.weekDate));
    assertEquals(context.getString(R.string.date_tomorrow), text((View) activity.forecastViews.get(1), R.id.weekDate));
    assertTrue(text((View) activity.forecastViews.get(8), R.id.maxTemp).length() > 0);
    assertTrue(text(activity, R.id.forecastDetail).length() > 0);
    assertEquals("Location: Sha Tin", text(activity, R.id.detailWeatherLocationWord) + text(activity, R.id.detailWeatherLocation));
    // The two warnings and the heat stress warning.
    LinearLayout warnings = (LinearLayout) activity.findViewById(R.id.warningDetail);
    assertEquals(View.VISIBLE, ((View) warnings.getParent()).getVisibility());
    // While collapsed, the box holds one row per warning: two warnings and the heat stress
    // warning.
    assertEquals(3, warnings.getChildCount());
    // Tap: each warning with its text.
    ((View) warnings.getParent()).performClick();
    assertEquals(6, warnings.getChildCount());
    // What the screen draws white shows: the warnings' texts, the current weather's icon, the days' icons.
    assertReadable(warnings.getChildAt(1));
    assertReadable(warnings.getChildAt(0).findViewById(R.id.warningTitle));
    assertReadable(activity.findViewById(R.id.detailWeatherIcon));
    assertReadable(activity.findViewById(R.id.detailWeatherHumidity));
    assertReadable(((View) activity.forecastViews.get(8)).findViewById(R.id.condition));
    assertReadable(((View) activity.forecastViews.get(8)).findViewById(R.id.maxTemp));
    // Sun, moon and tides.
    View almanac = ((AlmanacFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag_almanac)).contentView;
    assertEquals(View.VISIBLE, almanac.getVisibility());
    assertEquals("06:58", text(almanac, R.id.sunRiseTime));
    // tideRowIds is indexed by row, then by cell. The first row's first cell holds the tide word,
    // and the second row's second cell holds a time.
    assertEquals(context.getString(R.string.word_tide_low), text(almanac, AlmanacFragment.tideRowIds[0][0]));
    assertEquals("10:45", text(almanac, AlmanacFragment.tideRowIds[1][1]));
    // AQHI of the station and the forecast.
    assertTrue(text(activity, R.id.aqhi_station).startsWith("Sha Tin"));
    assertTrue(text(activity, R.id.aqhi_forecast).startsWith("General stations"));
    // The special weather tip and the typhoon.
    ViewGroup tips = activity.findViewById(R.id.tipDetail);
    // Before the tap, only the tip's heading row is present.
    assertEquals(1, tips.getChildCount());
    // Tap: the tip with its text.
    ((View) tips.getParent()).performClick();
    assertEquals(2, tips.getChildCount());
    assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.typhoon_name).getParent()).getVisibility());
    // The weather's photo with its owner, and its blurred copy at half the size over it.
    waitFor(() -> text(activity, R.id.imageOwner).equals("Photo by Shower photographer"));
    assertEquals("Photo by Shower photographer", text(activity, R.id.imageOwner));
    Drawable photo = activity.backgroundImageView.getDrawable();
    // The blur is done when its flag is clear and its bitmap is half the photo's width, for
    // example 540 pixels for a photo 1080 pixels wide.
    waitFor(() -> !activity.blurInProgress && activity.blurImageView.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) activity.blurImageView.getDrawable()).getBitmap().getWidth() == photo.getIntrinsicWidth() / 2);
    assertEquals(photo.getIntrinsicWidth() / 2, ((BitmapDrawable) activity.blurImageView.getDrawable()).getBitmap().getWidth());
  }

  @Test public void eachLinkAndMenuItemReachesItsTarget() throws Exception {
    MainActivity1 activity = refreshed(startFromRouter());
    // Drains the starts made while opening and refreshing, so each click below is checked against
    // its own intent only.
    started(activity);

    activity.findViewById(R.id.radar_image).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(RadarImageActivity.class.getName(), intent.getComponent().getClassName());
    // The extra carries the id of the view that was tapped. 0 is returned when the extra is
    // missing.
    assertEquals(R.id.radar_image, intent.getIntExtra("IMAGE_TYPE", 0));
    activity.findViewById(R.id.mtsat_image).performClick();
    assertEquals(R.id.mtsat_image, shadowOf(activity).getNextStartedActivity().getIntExtra("IMAGE_TYPE", 0));
    ((View) activity.findViewById(R.id.detailWeatherHumidity).getParent()).performClick();
    assertEquals(RegionalWeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    ((View) activity.findViewById(R.id.typhoon_name).getParent()).performClick();
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(TyphoonActivity.class.getName(), intent.getComponent().getClassName());
    // The typhoon screen gets the typhoon list in the intent, here with one entry.
    assertEquals(1, ((ArrayList<?>) intent.getSerializableExtra("typhoon_data")).size());
    activity.findViewById(R.id.hkoCopyRight).performClick();
    assertEquals(context.getString(R.string.url_hko), shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.epdCopyRight).performClick();
    assertEquals(context.getString(R.string.url_epd), shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.detailWeatherLocation).performClick();
    assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("geo:"));
    // The credit's click listener is set only after the photo's data arrives, so the test waits
    // for it before tapping.
    waitFor(() -> activity.findViewById(R.id.imageOwner).hasOnClickListeners());
    activity.findViewById(R.id.imageOwner).performClick();
    assertEquals(activity.weatherData.getImageData().getOwnerUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
    // Another day of the strip: its detail.
    String today = text(activity, R.id.forecastDetail);
    ((View) activity.forecastViews.get(3)).performClick();
    // The day at index 3 is a different day, so its detail text replaces today's.
    assertTrue(!today.equals(text(activity, R.id.forecastDetail)));

    // A free user without permissions sees both items.
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_buy_pro).isVisible());
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_permission).isVisible());
    // Menu items are clicked through the shadow, which calls the activity's item handler without
    // opening the menu.
    shadowOf(activity).clickMenuItem(R.id.menu_buy_pro);
    assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    shadowOf(activity).clickMenuItem(R.id.menu_feedback);
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
    // Feedback goes through a chooser that wraps a SENDTO intent.
    assertEquals(Intent.ACTION_SENDTO, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    shadowOf(activity).clickMenuItem(R.id.menu_share);
    // Share starts its chooser only after posted work has run. peekNextStartedActivity leaves the
    // intent in the queue for the next assertion.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    shadowOf(activity).clickMenuItem(R.id.menu_permission);
    // The permission item leads to the intro itself, which started() would otherwise leave out.
    assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    shadowOf(activity).clickMenuItem(R.id.menu_preference);
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Finds the Material snackbar's text anywhere in the decor view. The result is null while no
   * snackbar is shown.
   */
  private static String snackbarText(Activity activity) {
    TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    return view == null ? null : view.getText().toString();
  }

  @Test public void theStoredWeatherShowsFirstAndARefreshThatFailsShowsItsMessage() throws Exception {
    MainActivity1 activity = startFromRouter();
    assertNull(snackbarText(activity));

    // Without a network nothing is asked for: the message says so and nothing loads.
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network is kept so it can be restored, which lets the later refresh reach the
    // server.
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    shadowOf(activity).clickMenuItem(R.id.menu_refresh);
    // The snackbar is posted, so the looper must run before its text can be read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(context.getString(R.string.msg_network_unavailable), snackbarText(activity));
    assertTrue(!activity.loading);
    shadowOf(connectivity).setActiveNetworkInfo(network);

    // A refresh stores the weather; the next start shows it before any refresh.
    String temperature = text(refreshed(activity), R.id.currentTemperature);
    assertTrue(temperature.length() > 0);
    // The next screen asks for a station the server does not know. It still starts with the
    // weather stored by the earlier refresh.
    prefs.edit().putString(context.getString(R.string.pref_key_weather_station), "NOSUCH").commit();
    activity = startFromRouter();
    assertEquals(temperature, text(activity, R.id.currentTemperature));

    // The server refuses the station: its reason is shown, and the stored weather stays.
    MainActivity1 refused = refreshed(activity);
    // The server's refusal arrives asynchronously, so the test waits for the snackbar first.
    waitFor(() -> snackbarText(refused) != null);
    assertEquals("unknown station: NOSUCH", snackbarText(activity));
    assertEquals(temperature, text(activity, R.id.currentTemperature));
    // The stored weather is not replaced, so the station code stays SHA.
    assertEquals("SHA", activity.weatherData.getStationCode());
  }

  @Test public void scrollingFadesTheHeaderIn() {
    MainActivity1 activity = startFromRouter();
    ScrollView scrollView = activity.findViewById(R.id.scroll_view);

    // A scroll far past the end is clamped to the bottom, which is enough to reach full alpha.
    scrollView.scrollTo(0, 10000);
    assertEquals(255, activity.headerAlpha);
    // The status bar keeps the same colour and takes headerAlpha as its alpha byte: 0xFF at the
    // bottom, 0x00 at the top.
    assertEquals(0xFFE67B00, activity.getWindow().getStatusBarColor());
    scrollView.scrollTo(0, 0);
    assertEquals(0, activity.headerAlpha);
    assertEquals(0x00E67B00, activity.getWindow().getStatusBarColor());
  }

  // Pro is set here as only a store purchase would set it.
  @Test public void forProTheBuyItemAndTheUpsellGoAndWifiOnlyKeepsTheNetworkPhotoOffMobileData() throws Exception {
    // With a limit of 1, a free user would see the upsell on the second launch. Here, the router
    // start and two more launches show nothing.
    prefs.edit().putBoolean("iab_premium", true).putInt("pref_max_startup_count", 1)
        .putBoolean(context.getString(R.string.pref_key_pro_network_wallpaper_wifi), true).commit();
    MainActivity1 activity = startFromRouter();
    assertTrue(launch().isEmpty());
    assertTrue(launch().isEmpty());
    // For Pro, no launch is counted, so the counter stays at 0.
    assertEquals(0, prefs.getInt("pref_startup_count", 0));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_text).getVisibility());
    assertTrue(!shadowOf(activity).getOptionsMenu().findItem(R.id.menu_buy_pro).isVisible());

    refreshed(activity);

    // Without Wi-Fi the weather's photo is not even asked for: the first credit stays.
    assertEquals(context.getString(R.string.photo_by, context.getString(R.string.init_bg_by)), text(activity, R.id.imageOwner));
  }

  /**
   * Opens the screen directly, without the router, records it for tearDown, and returns what it
   * started, leaving out the intro.
   */
  private List<String> launch() {
    return started(open(new Intent(context, MainActivity1.class)));
  }

  @Test public void theUpdateLogShowsOnceAndTheUpsellOnTheNthLaunchAndNotAfterNever() {
    // With update_log_shown set to true, the first launch shows the update log dialog.
    prefs.edit().putInt("pref_max_startup_count", 3).putBoolean("update_log_shown", true).commit();
    assertTrue(launch().isEmpty());
    AlertDialog updateLog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(updateLog.isShowing());
    assertEquals(context.getString(R.string.update_log_content),
        ((TextView) updateLog.findViewById(android.R.id.message)).getText().toString());
    updateLog.dismiss();
    assertTrue(launch().isEmpty());
    // The latest dialog is still the one that was dismissed, so the second launch opened no new
    // log.
    assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    assertTrue(launch().isEmpty());
    // The fourth launch, with the limit of 3.
    assertEquals(List.of(PurchaseActivity.class.getName()), launch());
    // The count starts again, up to a new limit of 3 to 8 launches.
    assertEquals(0, prefs.getInt("pref_startup_count", -1));
    int max = prefs.getInt("pref_max_startup_count", 0);
    // The new limit falls in the range 3 to 8, both included.
    assertTrue(max >= 3 && max < 9);

    // With the counter at -100, ten launches start nothing and the counter does not move.
    prefs.edit().putInt("pref_startup_count", -100).commit();
    for (int i = 0; i < 10; i++) {
      assertTrue(launch().isEmpty());
    }
    assertEquals(-100, prefs.getInt("pref_startup_count", 0));
  }
}
