/*
 * Shows the app's main weather screen. onCreate builds the header, nine forecast cells and the
 * panels, then binds the cached WeatherData. bindWeatherData fills every panel from one
 * WeatherData and ends by clearing the loading state, so any later data passed to it redraws the
 * whole screen. refreshWeather sets the loading state and queues a one-time update job. The
 * weatherData field, the forecastViews list and the warningsExpanded flag are shared by binding,
 * warning rendering and the forecast detail panel. Preferences read through prefsWrapper control
 * the intro prompt, the upgrade prompt, the premium check and several display options.
 */
package com.evnelio.sunny;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.google.android.material.snackbar.Snackbar;
import com.evnelio.sunny.fragment.AlmanacFragment;
import com.evnelio.sunny.fragment.SpecialWeatherTipsFragment;
import com.evnelio.sunny.job.UpdateWeatherJob;
import unnamed.AppUtils;
import unnamed.WeatherRepository;
import com.evnelio.sunny2.data.model.AqhiData;
import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.TyphoonData;
import com.evnelio.sunny2.data.model.Warning;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.evnelio.sunny2.typhoon.TyphoonActivity;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.Analytics;
import unnamed.MainActivityCallbacks;
import unnamed.WarningsClickListener;
import unnamed.WidgetSupport;
import unnamed.WarningInfo;
import unnamed.DisplayUtils;
import unnamed.ForecastFocusListener;
import unnamed.ScopeFactory;
import unnamed.ExitCleanup;
import unnamed.WeatherIconMapper;
import unnamed.LocationTitleUpdater;
import unnamed.AppConfig;
import unnamed.RadarUrls;
import unnamed.ScrollFadeHandler;
import unnamed.WeatherImageUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.TaggedHolder;
import unnamed.WarningTypes;
import unnamed.WeatherValues;
import unnamed.AppSetup;
import unnamed.GooglePurchaser;
import unnamed.AppBroadcastReceiver;
import unnamed.LocaleUtils;
import unnamed.SunnyDatabaseHelper;
import unnamed.PurchaseView;
import unnamed.PermissionsChecker;
import unnamed.ScreenshotSharer;
import unnamed.ReportOwner;
import unnamed.WeatherTextFormatter;
import unnamed.ImageLoadCallback;
import unnamed.LocationHelper;
import unnamed.LoadingActivity;
import unnamed.TaggedRunnable;

/**
 * Implements PurchaseView through getHostActivity and setPremiumState, and passes itself to
 * GooglePurchaser in checkPremiumStatus.
 */
public final class MainActivity1 extends LoadingActivity implements PurchaseView {
    /**
     * Blurred copy of the background; onCreate gives it the same fallback drawable as
     * backgroundImageView when no stored image can be loaded.
     */
    public ImageView blurImageView;
    public ImageView backgroundImageView;

    public ImageView mainWeatherIcon;

    /**
     * Shows photoCredit at rest; loadBackgroundImage swaps in a loading message and makes it
     * non-clickable while an image loads.
     */
    public TextView imageOwnerText;

    public View temperatureViewGroup;

    public SwipeRefreshLayout swipeRefreshLayout;

    public String photoCredit;

    /**
     * Holds the nine forecast cells in display order, added in onCreate before the first bind;
     * cell i shows forecast i plus ScopeFactory.getForecastStartIndex(). It is a raw list, so each
     * read casts to View.
     */
    public final ArrayList forecastViews = new ArrayList();

    public boolean blurInProgress;

    /**
     * Its field is read as SharedPreferences and its value as Context everywhere in this class; it
     * must be set before showIntroIfNeeded or any bind runs.
     */
    public TaggedHolder prefsWrapper;

    public int headerAlpha;

    /**
     * Assigned from the cache in onCreate and again by bindWeatherData; forecastViewClick, openUrl
     * and startTyphoonView read it.
     */
    public WeatherData weatherData;

    public SpecialWeatherTipsFragment specialWeatherTipsFragment;
    public AlmanacFragment almanacFragment;

    /**
     * When true, renderWarnings shows the collapse icon and adds each warning's detail text under
     * its row.
     */
    public boolean warningsExpanded;

    public PermissionsChecker permissionChecker;

    /**
     * Registered in onCreate for two local actions and unregistered in onDestroy.
     */
    public final AppBroadcastReceiver weatherBroadcastReceiver = new AppBroadcastReceiver(this, (byte) 5);

    /**
     * Builds the screen in a fixed order: preferences and permission helpers first, then the
     * views, then the nine forecast cells, and only then binds the cached data, because binding
     * fills those cells, clicks the first one and calls setLoading, which needs
     * swipeRefreshLayout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is set up before super.onCreate and setContentView, with the same color for
        // the light and dark scrims.
        EdgeToEdge.enable(this, SystemBarStyle.auto(-1672448, -1672448));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The theme must supply an action bar; the result is used without a null check here and in
        // refreshWeather.
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();

        // Listen for weather updates and errors
        final IntentFilter weatherIntentFilter = new IntentFilter();
        // Only these two actions reach weatherBroadcastReceiver, and only from inside the app,
        // since the receiver is registered through LocalBroadcastManager.
        weatherIntentFilter.addAction("com.evnelio.sunny.GET_WEATHER_DATA");
        weatherIntentFilter.addAction("com.evnelio.sunny.DISPLAY_ERROR");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(weatherBroadcastReceiver, weatherIntentFilter);

        // Must run before the forecast cell width and the radar image width are derived from
        // AppConfig.screenWidth.
        AppConfig.initScreenSize(this);

        // Created ahead of showIntroIfNeeded, which reads and writes its permission check counter
        // through this holder.
        prefsWrapper = new TaggedHolder(this, (byte) 18);

        // Needed by showIntroIfNeeded a few lines below and by onPrepareOptionsMenu.
        permissionChecker = new PermissionsChecker(this);

        // Either fragment may be missing from the layout; bindWeatherData checks both for null
        // before using them.
        specialWeatherTipsFragment = (SpecialWeatherTipsFragment) getSupportFragmentManager().findFragmentById(R.id.frag_special_weather_tips);
        almanacFragment = (AlmanacFragment) getSupportFragmentManager().findFragmentById(R.id.frag_almanac);

        showIntroIfNeeded();

        imageOwnerText = (TextView) findViewById(R.id.imageOwner);
        // The first credit names the built-in background, which stays until another image loads.
        photoCredit = String.format(getString(R.string.photo_by), getString(R.string.init_bg_by));
        imageOwnerText.setText(photoCredit);

        blurImageView = (ImageView) findViewById(R.id.imageViewBlur);
        backgroundImageView = (ImageView) findViewById(R.id.imageView1);
        mainWeatherIcon = (ImageView) findViewById(R.id.mainWeatherIcon);

        // The temperature typeface is created once and shared
        Typeface temperatureTypeface = WidgetSupport.typefaceAlt;
        if (temperatureTypeface == null) {
            temperatureTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_temperature));
            WidgetSupport.typefaceAlt = temperatureTypeface;
        }
        ((TextView) findViewById(R.id.currentTemperature)).setTypeface(temperatureTypeface);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh_scrollview);
        // Pull-to-refresh is routed to MainActivityCallbacks; this view must exist before any
        // setLoading call.
        swipeRefreshLayout.setDistanceToTriggerSync(50);
        swipeRefreshLayout.setOnRefreshListener(new MainActivityCallbacks(this));

        // Action bar background starts transparent and follows the scroll position
        Resources resources = getResources();
        Drawable actionBarBackground = resources.getDrawable(R.drawable.ab_background, null);
        actionBarBackground.setAlpha(0);
        actionBar.setBackgroundDrawable(actionBarBackground);
        // The scroll handler keeps the same drawable instance that the action bar uses, so
        // changing its alpha changes the bar.
        ScrollFadeHandler scrollListener = new ScrollFadeHandler(this, actionBarBackground);
        ((NotifyingScrollView) findViewById(R.id.scroll_view)).setOnScrollChangedListener(scrollListener);

        View mainLayout = findViewById(R.id.mainActivityLayout);
        // A second, separate MainActivityCallbacks instance handles window insets for the root
        // layout.
        MainActivityCallbacks insetsListener = new MainActivityCallbacks(this);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup forecastViewMain = (LinearLayout) findViewById(R.id.forecastViewMain);
        // A spare forecast layout is inflated only to borrow its date TextView's Paint, so the
        // measurement uses the same text size as the real cells.
        TextView sampleDateText = (TextView) inflater.inflate(R.layout.forecast, null).findViewById(R.id.date);
        int boxMargin = (int) getResources().getDimension(R.dimen.box_margin);

        // Each forecast cell is at least as wide as a date label
        Rect textBounds = new Rect();
        Paint paint = sampleDateText.getPaint();
        // Measures the eight characters of a wide sample date label; that width is the smallest
        // cell size allowed.
        paint.getTextBounds("31/0900-", 0, 8, textBounds);
        int cellWidth = textBounds.width();
        // Splits the space left after two margins and two paddings into nine cells; for a 1080 px
        // screen, 16 px margin and 8 px padding, (1080 - 48) / 9 = 114 px per cell.
        int fittedWidth = (AppConfig.screenWidth - ((boxMargin << 1) + ((int) getResources().getDimension(R.dimen.box_padding) << 1))) / 9;
        // Keeps the larger of the two widths, so on narrow screens the cells stay label-wide and
        // the row can overflow rather than cut the dates.
        if (fittedWidth >= cellWidth) {
            cellWidth = fittedWidth;
        }
        // Square icon area whose side equals the cell width.
        LinearLayout.LayoutParams conditionParams = new LinearLayout.LayoutParams(cellWidth, cellWidth);

        // Cleared so the list holds only the cells added to forecastViewMain in this pass.
        forecastViews.clear();
        // Nine cells, matching the divisor used for the width above.
        for (int i = 0; i < 9; i++) {
            View forecastView = inflater.inflate(R.layout.forecast, null);
            ((ImageView) forecastView.findViewById(R.id.condition)).setLayoutParams(conditionParams);
            forecastView.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            forecastViewMain.addView(forecastView);
            forecastViews.add(forecastView);
            forecastView.setOnFocusChangeListener(new ForecastFocusListener(this));
        }

        // The cache may hold nothing; then bindWeatherData returns at once and
        // loadRandomLocalImage returns false.
        weatherData = WeatherRepository.loadCached(this);
        // This sets the initial image data only when none is present.
        if (weatherData != null && weatherData.getImageData() == null) {
            ImageData initialImage = new ImageData("", "", getString(R.string.init_bg_url));
            weatherData.setImageData(initialImage);
        }
        // Runs after the forecast cells, fragments, swipeRefreshLayout and prefsWrapper all exist,
        // since binding uses each of them.
        bindWeatherData(weatherData);

        // Falls back to a bundled image for both background layers when no stored image matches
        // the current weather.
        if (!loadRandomLocalImage()) {
            backgroundImageView.setImageResource(R.drawable.w_sun1);
            blurImageView.setImageResource(R.drawable.w_sun1);
        }

        setTemperatureViewGroup(findViewById(R.id.temperatureView));
        // The posted runnable runs on the UI thread after onCreate returns, so
        // temperatureViewGroup is assigned on the line above first.
        temperatureViewGroup.post(new TaggedRunnable(this, (byte) 14));

        // When the flag is true the dialog shows once and the flag is set back to false, so it
        // does not reappear on the next launch.
        if (((SharedPreferences) prefsWrapper.field).getBoolean("update_log_shown", false)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                    .setTitle(R.string.update_log_title).setMessage(R.string.update_log_content);
            dialogBuilder.setPositiveButton(R.string.btn_ok, null);
            dialogBuilder.show();
            ((SharedPreferences) prefsWrapper.field).edit().putBoolean("update_log_shown", false).apply();
        }

        // Free users are offered the upgrade after a random number of launches
        SharedPreferences prefs = (SharedPreferences) prefsWrapper.field;
        // Premium users skip the launch counter entirely.
        if (!prefsWrapper.isPremium()) {
            int startupCount = prefs.getInt("pref_startup_count", 0);
            // With the default limit of 10, the eleventh counted launch (count 10) opens the
            // purchase screen and resets the count to 0.
            if (startupCount >= prefs.getInt("pref_max_startup_count", 10)) {
                int maxStartupCount = prefs.getInt("pref_max_startup_count", 10);
                // Picks the next limit between the old limit and just under three times it; with a
                // limit of 10, a random value of 0.5 gives (int)(0.5 * 20) + 10 = 20.
                int nextMaxStartupCount = (int) (Math.random() * 2.0 * maxStartupCount) + maxStartupCount;
                prefs.edit().putInt("pref_startup_count", 0).apply();
                prefs.edit().putInt("pref_max_startup_count", nextMaxStartupCount).apply();
                startActivity(new Intent(this, PurchaseActivity.class));
            } else if (startupCount >= 0) {
                prefs.edit().putInt("pref_startup_count", startupCount + 1).apply();
            }
        }

        // Also called from onResume, so a first start runs the check twice; the ten-day date gate
        // limits the purchase query.
        checkPremiumStatus();
        AppUtils.scheduleWeatherUpdate(this);
    }

    /**
     * Opens the intro screen on every seventh call (counts 0, 7, 14 and so on) when some
     * permission is still missing, and increments the stored counter on every call either way.
     */
    public final void showIntroIfNeeded() {
        // Every seventh check, show the intro while permissions are missing
        int checkCount = ((SharedPreferences) prefsWrapper.field).getInt("pref.permission.check", 0);

        if (checkCount % 7 == 0) {
            if (!permissionChecker.allGranted()) {
                startActivity(new Intent(this, IntroActivity.class));
            }
        }
        ((SharedPreferences) prefsWrapper.field).edit().putInt("pref.permission.check", checkCount + 1).apply();
    }

    /**
     * Queries purchases when more than ten days have passed since the last stored check; otherwise
     * it applies the premium flag already held in preferences.
     */
    public final void checkPremiumStatus() {
        // check in app purchase status
        Calendar c = Calendar.getInstance();
        long lastInAppCheckDate = ((SharedPreferences) prefsWrapper.field).getLong("LAST_IN_APP_CHECK_DATE", 0L);
        // Ten days is 1000 * 60 * 60 * 24 * 10 = 864,000,000 ms, which still fits in an int; with
        // no stored date the default 0 makes the first check always query.
        if (c.getTime().getTime() > lastInAppCheckDate + (1000 * 60 * 60 * 24 * 10)) {

            // Checking for purchases
            GooglePurchaser googlePurchaser = new GooglePurchaser(this);

            // In this branch the method does not call setPremiumState itself.
            googlePurchaser.checkPurchases(null);

            // update last check date
            ((SharedPreferences) prefsWrapper.field).edit().putLong("LAST_IN_APP_CHECK_DATE", c.getTime().getTime()).apply();
        } else {
            // Between queries the screen reflects the last stored premium value.
            setPremiumState(prefsWrapper.isPremium());
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * Shows the premium label, stores the flag, and reschedules the weather update job so it picks
     * up the new state.
     */
    @Override
    public final void setPremiumState(boolean premium) {
        findViewById(R.id.premium_text).setVisibility(premium ? View.VISIBLE : View.GONE);

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before the write below so a change of state can be detected.
        boolean wasPremium = defaultPreferences.getBoolean("iab_premium", false);

        defaultPreferences.edit()
                .putBoolean("iab_premium", premium)
                .apply();

        // Only a real change rewrites the network-retrieve preference, so a user's own setting of
        // it survives repeated calls with the same value.
        if (wasPremium != premium) {
            defaultPreferences.edit()
                    .putBoolean(getString(R.string.pref_key_pro_network_retrieve), premium)
                    .apply();
        }

        AppUtils.scheduleWeatherUpdate(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecks premium status each time the screen returns to the foreground.
        checkPremiumStatus();
    }

    /**
     * Static so it can take the activity as a parameter; shows the warning panel when the warning
     * list is non-empty or heat stress yields a warning, rebuilds one row per warning, and hides
     * the panel otherwise.
     */
    public static void renderWarnings(MainActivity1 activity, WeatherData weatherData) {

        boolean hasWarnings = false;

        // Render Warnings
        LinearLayout warningDetail = (LinearLayout) activity.findViewById(R.id.warningDetail);

        // The parent of warningDetail is the panel whose visibility and click handling change
        // here.
        LinearLayout thisWarnings = (LinearLayout) warningDetail.getParent();

        // Heat stress is consulted for visibility only when the list is empty, but a heat stress
        // row is still added below when the list has entries.
        if (weatherData.getWarnings() != null && !weatherData.getWarnings().isEmpty()) {
            hasWarnings = true;
        } else if (weatherData.getHeatStress() != null) {
            WarningInfo warning = weatherData.getHeatStress().createWarning();
            if (warning!=null) {
                hasWarnings = true;
            }
        }

        if (hasWarnings) {

            int expandRes = R.drawable.ic_action_expand;
            if (!activity.warningsExpanded) {
                expandRes = R.drawable.ic_action_expand;
            } else {
                expandRes = R.drawable.ic_action_collapse;
            }
            ((TextView) activity.findViewById(R.id.tv_header_warnings)).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    expandRes, 0);

            if (thisWarnings.getVisibility() != View.VISIBLE) {
                thisWarnings.setVisibility(View.VISIBLE);
            }

            // Cleared first so rebinding the same data does not stack duplicate rows.
            warningDetail.removeAllViews();
            Context context = activity;

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // One format instance is shared by the list rows and the heat stress row.
            DateFormat shortTimeFormat = AppSetup.getWarningTimeFormat();

            if (weatherData.getWarnings() != null) {
                for (int i = 0, size = weatherData.getWarnings().size(); i < size; i++) {

                    WarningData warning = (WarningData) weatherData.getWarnings().get(i);

                    // Entries with no warning type get no row.
                    if (warning.getWarningType() != null) {

                        View warningView = layoutInflater.inflate(R.layout.main_warning_view, null);

                        Warning warning1 = WarningTypes.findWarning(-1, warning.getWarningType());

                        ((ImageView) warningView.findViewById(R.id.warningIcon)).setImageResource(warning1.getDrawableResId());
                        ((TextView) warningView.findViewById(R.id.warningTitle)).setText(context.getString(warning1.getStringId()));
                        Calendar time = warning.getTime();
                        ((TextView) warningView.findViewById(R.id.warningTime)).setText(String.valueOf(shortTimeFormat.format(time.getTime())));

                        warningDetail.addView(warningView);
                        // The detail text goes right after its own row, so rows and details
                        // alternate in the expanded view.
                        if (activity.warningsExpanded) {
                            TextView textView = new TextView(context);
                            textView.setText(warning.getDetail());
                            textView.setTextSize(16);
                            textView.setTextColor(0xFFFFFFFF);
                            warningDetail.addView(textView);
                        }
                    }
                }
            }

            // The heat stress row, if any, always comes after every list row.
            if (weatherData.getHeatStress() != null) {
                WarningInfo warning = weatherData.getHeatStress().createWarning();

                if (warning!=null) {
                    View warningView = layoutInflater.inflate(R.layout.main_warning_view, null);

                    ((ImageView) warningView.findViewById(R.id.warningIcon)).setImageResource(warning.iconResId);
                    ((ImageView) warningView.findViewById(R.id.warningIcon)).setColorFilter(warning.color);
                    ((TextView) warningView.findViewById(R.id.warningTitle)).setText(context.getString(warning.titleResId));
                    Calendar time = warning.time;
                    ((TextView) warningView.findViewById(R.id.warningTime)).setText(String.valueOf(shortTimeFormat.format(time.getTime())));

                    warningDetail.addView(warningView);
                    if (activity.warningsExpanded) {
                        TextView textView = new TextView(context);
                        textView.setText(warning.detail);
                        textView.setTextSize(16);
                        textView.setTextColor(0xFFFFFFFF);
                        warningDetail.addView(textView);
                    }
                }
            }

            // A new listener is attached on each render, holding the weatherData used for this
            // render.
            thisWarnings.setOnClickListener(new WarningsClickListener(activity, weatherData, (byte) 1));
        } else {
            if (thisWarnings.getVisibility() != View.GONE) {
                thisWarnings.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts an asynchronous Glide load into backgroundImageView; the result is handled by
     * ImageLoadCallback, which gets the same flag and image data. When checkNetwork is true, Glide
     * only takes the image from its cache.
     */
    public final void loadBackgroundImage(final ImageData imageData, final boolean checkNetwork) {

        // Glide rejects loads for a destroyed activity, so the request is skipped once the
        // activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;

        imageOwnerText.setText(getString(R.string.msg_loading_image));
        imageOwnerText.setClickable(false);

        Glide.with(this)
                .load(imageData.getImageUrl())
                .onlyRetrieveFromCache(checkNetwork)
                .listener(new ImageLoadCallback(this, checkNetwork, imageData))
                .into(backgroundImageView);
    }

    /**
     * Picks one stored image for the current weather value and loads it cache-only; returns false
     * when there is no data or no stored image, leaving the caller to choose a fallback.
     */
    public final boolean loadRandomLocalImage() {
        // Load a random stored image for the current weather
        SunnyDatabaseHelper dbHelper = SunnyDatabaseHelper.getInstance(this);

        if (weatherData != null) {
            ArrayList images = dbHelper.queryImages(0, weatherData.getWeather());

            if (!images.isEmpty()) {
                // Math.floor(Math.random() * size) gives an index from 0 to size - 1; with three
                // images, a random value of 0.7 picks index 2.
                loadBackgroundImage((ImageData) images.get((int) Math.floor(Math.random() * images.size())), true);
                return true;
            }
        }
        return false;
    }

    /**
     * Fills every panel from the given data in a fixed sequence: tips, almanac, current
     * conditions, warnings, typhoon, forecast cells, background, AQHI and the radar and satellite
     * images, ending with setLoading(false).
     */
    public final void bindWeatherData(WeatherData weatherData) {

        // Data without a last update date is ignored entirely: nothing is stored, no view changes
        // and the loading state is left as it is.
        if (weatherData == null || weatherData.getLastUpdateDate() == null) return;

        Calendar currentDateTime = Calendar.getInstance();

        // save as current weatherData
        this.weatherData = weatherData;

        // show special weather tips
        if (specialWeatherTipsFragment != null) {
            specialWeatherTipsFragment.showTips(weatherData.getSpecialWeatherTips());
        }

        // show almanac
        if (almanacFragment != null && almanacFragment.getActivity() != null) {
            // The fragment's own activity supplies the context for its preference and strings.
            Context activity = almanacFragment.getActivity();
            View almanacView = almanacFragment.contentView;

            // The almanac shows only when the sunset display preference, on by default, is set and
            // the tide text is non-empty; otherwise the whole view is hidden.
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean(activity.getString(R.string.pref_key_display_sunset), true)
                    && weatherData.getTideInfo() != null && weatherData.getTideInfo().length() > 0) {

                almanacView.setVisibility(View.VISIBLE);

                ((TextView) almanacView.findViewById(R.id.sunRiseTime)).setText(weatherData.getSunRiseTime());
                ((TextView) almanacView.findViewById(R.id.sunSetTime)).setText(weatherData.getSunSetTime());
                ((TextView) almanacView.findViewById(R.id.moonRiseTime)).setText(weatherData.getMoonRiseTime());
                ((TextView) almanacView.findViewById(R.id.moonSetTime)).setText(weatherData.getMoonSetTime());

                // Tides are comma separated, each one "type|time|value"
                String[] tides = weatherData.getTideInfo().split(",");
                int tideCount = tides.length;
                String[][] tideParts = new String[tideCount][];
                // A tide such as "L|04:12|0.8" splits on the escaped pipe into three parts; the
                // pipe must be escaped because split takes a regular expression.
                for (int i = 0; i < tides.length; i++) {
                    tideParts[i] = tides[i].split("\\|");
                }

                // Up to four tide rows, "-" where there is no tide
                for (int i = 0; i < 4; i++) {
                    int[][] tideRowIds = AlmanacFragment.tideRowIds;
                    // A tide with other than three parts is shown as dashes; any type other than
                    // "L" is labelled high tide.
                    if (i < tideCount && tideParts[i] != null && tideParts[i].length == 3) {
                        ((TextView) almanacView.findViewById(tideRowIds[i][0]))
                                .setText("L".equals(tideParts[i][0]) ? activity.getString(R.string.word_tide_low)
                                        : activity.getString(R.string.word_tide_high));
                        ((TextView) almanacView.findViewById(tideRowIds[i][1])).setText(tideParts[i][1]);
                        ((TextView) almanacView.findViewById(tideRowIds[i][2])).setText(tideParts[i][2]);
                    } else {
                        ((TextView) almanacView.findViewById(tideRowIds[i][0])).setText("-");
                        ((TextView) almanacView.findViewById(tideRowIds[i][1])).setText("-");
                        ((TextView) almanacView.findViewById(tideRowIds[i][2])).setText("-");
                    }
                }

                // The date is only shown when the almanac is not for today
                if (weatherData.getAstronomicalUpdateTime() != null) {
                    Calendar astronomicalUpdateTime = weatherData.getAstronomicalUpdateTime();
                    Calendar today = Calendar.getInstance();
                    if (astronomicalUpdateTime == null || today == null) {
                        throw new IllegalArgumentException("Dates must not be null");
                    }
                    // Same era, year and day of year means today, so the date label is cleared;
                    // any other day shows dd/MM, for example 05/03.
                    if (astronomicalUpdateTime.get(Calendar.ERA) == today.get(Calendar.ERA)
                            && astronomicalUpdateTime.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && astronomicalUpdateTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                        ((TextView) almanacView.findViewById(R.id.tv_date)).setText("");
                    } else {
                        TextView dateText = (TextView) almanacView.findViewById(R.id.tv_date);
                        // The day-month format is created once and kept in AppSetup, shared with
                        // the forecast cells below.
                        SimpleDateFormat dayMonthFormat = AppSetup.dayMonthFormat;
                        if (dayMonthFormat == null) {
                            dayMonthFormat = new SimpleDateFormat("dd/MM");
                            AppSetup.dayMonthFormat = dayMonthFormat;
                        }
                        dateText.setText(dayMonthFormat.format(weatherData.getAstronomicalUpdateTime().getTime()));
                    }
                }
            } else {
                almanacView.setVisibility(View.GONE);
            }
        }

        // One formatter supplies the precipitation, temperature, feels-like and humidity text used
        // below.
        WeatherTextFormatter weatherTextFormatter = new WeatherTextFormatter(this, weatherData);

        final String temperatureFormat = getResources().getString(R.string.temperature_format);
        final String uvFormat = getResources().getString(R.string.uv_format);

        ImageView weatherIconView = (ImageView) findViewById(R.id.mainWeatherIcon);

        TextView temperatureText = (TextView) findViewById(R.id.currentTemperature);
        TextView detailWeatherDetailText = (TextView) findViewById(R.id.detailWeatherDetail);
        TextView detailWeatherUVText = (TextView) findViewById(R.id.detailWeatherUV);
        TextView maxTemperatureText = (TextView) findViewById(R.id.maxTemperature);
        TextView minTemperatureText = (TextView) findViewById(R.id.minTemperature);
        TextView detailWeatherHumidityText = (TextView) findViewById(R.id.detailWeatherHumidity);
        ImageView detailWeatherIcon = (ImageView) findViewById(R.id.detailWeatherIcon);

        TextView detailWeatherTemperatureText = (TextView) findViewById(R.id.detailWeatherTemperature);
        TextView detailWeatherLocationText = (TextView) findViewById(R.id.detailWeatherLocation);
        TextView detailWeatherTimeText = (TextView) findViewById(R.id.detailWeatherTime);
        TextView forecast = (TextView) findViewById(R.id.forecast_general);

        Context context = this;
        String precipitationText = weatherTextFormatter.getPrecipitationText();
        // With no precipitation text the value and its label are both hidden; otherwise both are
        // shown.
        if (precipitationText == null) {
            detailWeatherLocationText.setText("");
            detailWeatherLocationText.setVisibility(View.GONE);
            findViewById(R.id.detailWeatherLocationWord).setVisibility(View.GONE);
        } else {
            detailWeatherLocationText.setVisibility(View.VISIBLE);
            findViewById(R.id.detailWeatherLocationWord).setVisibility(View.VISIBLE);
            detailWeatherLocationText.setText(weatherTextFormatter.getPrecipitationText());
        }

        temperatureText.setText(weatherTextFormatter.getTemperatureHtml());

        int weatherCode = 0;
        try {
            // A weather value that is not an integer falls back to code 0 for the icon.
            weatherCode = Integer.parseInt(weatherData.getWeather());
        } catch (Exception e) {
        }
        int iconResId = WeatherIconMapper.iconFor(weatherCode);
        weatherIconView.setImageResource(iconResId);
        // SRC_IN with white keeps the icon's shape but paints it fully white.
        weatherIconView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        ImageView shadowView = (ImageView) findViewById(R.id.mainWeatherIconShadow);
        shadowView.setImageResource(iconResId);

        // The shadow copy is blurred only on Android 12 and later; earlier versions show it
        // unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            shadowView.setRenderEffect(RenderEffect.createBlurEffect(10f, 10f, tileMode));
        }

        int detailWeatherCode = 0;
        try {
            detailWeatherCode = Integer.parseInt(weatherData.getWeather());
        } catch (Exception e) {
        }
        detailWeatherIcon.setImageResource(WeatherIconMapper.iconFor(detailWeatherCode));
        detailWeatherIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        String detail = "";
        try {
            // Newlines become HTML breaks because the text is rendered through Html.fromHtml
            // below.
            detail = weatherData.getDetail().replace("\n", "<br>");

            Pattern p1 = Pattern.compile(context.getString(R.string.regex_detail_forecast1));
            // Text matched by the first pattern has its group 1 wrapped in bold underline; the
            // outlook match also gets a break after it.
            detail = p1.matcher(detail).replaceAll("<b><u>$1</u></b>");

            Pattern p2 = Pattern.compile(context.getString(R.string.regex_detail_outlook));
            detail = p2.matcher(detail).replaceAll("<b><u>$1</u></b><br>");

        } catch (Exception e) {
        }
        detailWeatherDetailText.setText(Html.fromHtml(detail));

        detailWeatherTemperatureText.setText(weatherTextFormatter.getTemperatureHtml());

        double uvIndex = 0.0;
        try {
            // An unparsable UV value ranks as 0.0 for the level text, while the raw string is
            // still shown as the value.
            uvIndex = Double.parseDouble(weatherData.getUv());
        } catch (Exception e) {
        }
        detailWeatherUVText.setText(String.format(uvFormat, weatherData.getUv(), getString(ScopeFactory.getUvLevelRes(uvIndex))));
        maxTemperatureText.setText(weatherTextFormatter.getTemperatureSpanned());
        // The min temperature view is filled with the feels-like text.
        minTemperatureText.setText(weatherTextFormatter.getFeelsLikeSpanned());
        detailWeatherHumidityText.setText(weatherTextFormatter.getHumidity());

        detailWeatherTimeText.setText(weatherData.getUpdateTime());
        forecast.setText(weatherData.getForecastGeneral());

        // render warnings
        renderWarnings(this, weatherData);

        // The typhoon panel is the parent of the name view.
        LinearLayout typhoon = (LinearLayout) findViewById(R.id.typhoon_name).getParent();
        if (weatherData.getTyphoons() != null) {
            List typhoons = weatherData.getTyphoons();
            // A present but empty list leaves the panel's visibility as it was.
            if (typhoons.size() > 0) {

                if (typhoon.getVisibility() != View.VISIBLE) {
                    typhoon.setVisibility(View.VISIBLE);
                }
                ((TextView) findViewById(R.id.typhoon_name)).setText(((TyphoonData) typhoons.get(0)).getName());

                String url = WeatherValues.getTyphoonImageUrl((TyphoonData) typhoons.get(0));

                // Same finishing or destroyed guard as loadBackgroundImage, since Glide rejects
                // destroyed activities.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    Glide.with(this)
                            .load(url)
                            .into((ImageView) findViewById(R.id.typhoon_path));
                }
            }
        } else {
            if (typhoon.getVisibility() != View.GONE) {
                typhoon.setVisibility(View.GONE);
            }
        }

        // The offset lets cell 0 start past the first forecast entry; with an offset of 1, cell 0
        // shows entry 1.
        int forecastStartIndex = ScopeFactory.getForecastStartIndex();

        if (weatherData.getForecasts() != null) {
            for (int i = 0; i < forecastViews.size(); i++) {

                int newIndex = i + forecastStartIndex;
                // Stops filling once the data runs out, so trailing cells keep whatever they
                // showed before.
                if (newIndex >= weatherData.getForecasts().size()) break;

                final ForecastData forecastData = (ForecastData) weatherData.getForecasts().get(newIndex);

                int forecastWeatherCode = 0;
                try {
                    // A non-integer weather value again falls back to icon code 0.
                    forecastWeatherCode = Integer.parseInt(forecastData.getWeatherValue());
                } catch (Exception e) {
                }
                int iconResId0 = WeatherIconMapper.iconFor(forecastWeatherCode);

                ImageView imageView = (ImageView) ((View) forecastViews.get(i)).findViewById(R.id.condition);
                imageView.setImageResource(iconResId0);
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                ((TextView) ((View) forecastViews.get(i)).findViewById(R.id.minTemp)).setText(String.format(temperatureFormat, forecastData.getMinTemperature()));
                ((TextView) ((View) forecastViews.get(i)).findViewById(R.id.maxTemp)).setText(String.format(temperatureFormat, forecastData.getMaxTemperature()));

                TextView dateView = (TextView) ((View) forecastViews.get(i)).findViewById(R.id.date);
                SimpleDateFormat dayMonthFormat = AppSetup.dayMonthFormat;
                if (dayMonthFormat == null) {
                    dayMonthFormat = new SimpleDateFormat("dd/MM");
                    AppSetup.dayMonthFormat = dayMonthFormat;
                }
                dateView.setText(dayMonthFormat.format(forecastData.getDate()));

                String dateText;
                // Labels depend on the entry index, not the cell: entry 0 is today and entry 1
                // tomorrow, and later entries show a short weekday name.
                if (newIndex == 0) {
                    dateText = getString(R.string.date_today);
                } else if (newIndex == 1) {
                    dateText = getString(R.string.date_tomorrow);
                } else {
                    Locale locale = LocaleUtils.getLocale(this);
                    // The weekday format is cached statically and created again when the locale
                    // changes.
                    SimpleDateFormat weekdayFormat = AppSetup.weekdayFormat;
                    // The cached weekday format is rebuilt when its date symbols differ from those
                    // of the current locale, so a language change takes effect.
                    if (weekdayFormat == null || !weekdayFormat.getDateFormatSymbols().equals(DateFormatSymbols.getInstance(locale))) {
                        weekdayFormat = new SimpleDateFormat("EEE", locale);
                        AppSetup.weekdayFormat = weekdayFormat;
                    }
                    dateText = weekdayFormat.format(forecastData.getDate());
                }
                ((TextView) ((View) forecastViews.get(i)).findViewById(R.id.weekDate)).setText(dateText);
            }

            // Selecting the first cell refreshes the detail panel; this needs at least one cell in
            // forecastViews.
            forecastViewClick((View) forecastViews.get(0));
        }

        // A missing or empty image URL leaves the background as it is.
        if (this.weatherData.getImageData() != null && this.weatherData.getImageData().getImageUrl() != null && !this.weatherData.getImageData().getImageUrl().equals("")) {

            // Premium users may limit network wallpapers to Wi-Fi
            if (prefsWrapper.isPremium() && ((SharedPreferences) prefsWrapper.field).getBoolean(((Context) prefsWrapper.value).getString(R.string.pref_key_pro_network_wallpaper_wifi), false)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // With the premium Wi-Fi-only option set and no connected Wi-Fi, a stored local
                // image is used instead of a network download.
                if (mWifi == null || !mWifi.isConnected()) {

                    loadRandomLocalImage();

                } else {

                    loadBackgroundImage(this.weatherData.getImageData(), false);
                }
            } else {
                // Free users, and premium users without that option, load the network image
                // directly.
                loadBackgroundImage(this.weatherData.getImageData(), false);
            }
        }

        // AQHI
        if (this.weatherData.getAqhiStation() != null && this.weatherData.getAqhiStation().getName() != null && this.weatherData.getAqhiStation().getUpdateTime() != null && this.weatherData.getAqhiUpdateTime() != null) {

            // The AQHI panel is filled only when the station name, the station update time and the
            // overall update time are all present; otherwise it keeps its previous content.
            TextView stationText = (TextView) findViewById(R.id.aqhi_station_word);
            TextView todayText = (TextView) findViewById(R.id.aqhi_today_word);
            TextView forecastText = (TextView) findViewById(R.id.aqhi_forecast_word);

            stationText.setText(Html.fromHtml(String.format(getString(R.string.word_aqhi_station), AppSetup.getTimeFormat().format(this.weatherData.getAqhiStation().getUpdateTime().getTime()))));
            todayText.setText(Html.fromHtml(String.format(getString(R.string.word_aqhi_today), AppSetup.getTimeFormat().format(this.weatherData.getAqhiUpdateTime().getTime()))));
            forecastText.setText(Html.fromHtml(getString(R.string.word_aqhi_forecast)));

            TextView contentAqhiStation = (TextView) findViewById(R.id.aqhi_station);
            TextView contentAqhiNow = (TextView) findViewById(R.id.aqhi_today);
            TextView contentAqhiForecast = (TextView) findViewById(R.id.aqhi_forecast);

            AqhiData aqhiStation = this.weatherData.getAqhiStation();

            // An unparsable station index is treated as 0.
            int aqhiIndex = 0;
            try {
                aqhiIndex = Integer.parseInt(aqhiStation.getAqhiIndex());
            } catch (Exception e) {

            }

            // Station type "R" selects the road station label; any other value selects the general
            // one.
            int stationTypeResId = aqhiStation.getStationType().equals("R") ? R.string.word_aqhi_road_station : R.string.word_aqhi_general_station;
            String levelText = ScopeFactory.getAqhiLevel(aqhiIndex);
            contentAqhiStation.setText(Html.fromHtml(String.format(getString(R.string.aqhi_station_pattern), aqhiStation.getName(), getString(stationTypeResId), levelText, ScopeFactory.getAqhiLevelText(this, aqhiIndex, true, false))));

            // Aqhi
            String aqhiText = getString(R.string.empty);

            if (this.weatherData.getAqhi() != null) {
                // The pipe-separated AQHI text must hold at least four values: entries 0 and 1
                // give the elder group range and entries 2 and 3 the general public range.
                String[] split = this.weatherData.getAqhi().split("\\|");

                String[] descs = new String[split.length];

                int[] levels = new int[split.length];

                for (int i = 0; i < split.length; i++) {

                    String aqhiNumber = split[i];
                    int n = 0;
                    try {
                        // A value that is not an integer counts as level 0.
                        n = Integer.parseInt(aqhiNumber);
                    } catch (Exception e) {

                    }

                    levels[i] = n;

                    String desc = ScopeFactory.getAqhiLevelText(this, n, true, false);
                    descs[i] = desc;
                }

                // Equal texts show once; different ones are joined with the "to" pattern, for
                // example "low to moderate".
                String elderGroupRemark = descs[0].equals(descs[1]) ? descs[0] : String.format(getString(R.string.aqhi_health_to), descs[0], descs[1]);

                String generalPublicRemark = descs[2].equals(descs[3]) ? descs[2] : String.format(getString(R.string.aqhi_health_to), descs[2], descs[3]);

                // Levels use the same rule as the texts: equal numbers give one level, different
                // ones a range.
                String elderGroupLevel = levels[0] == levels[1] ? ScopeFactory.getAqhiLevel(levels[0]) : String.format(getString(R.string.aqhi_health_to), ScopeFactory.getAqhiLevel(levels[0]), ScopeFactory.getAqhiLevel(levels[1]));
                String generalPublicLevel = levels[2] == levels[3] ? ScopeFactory.getAqhiLevel(levels[2]) : String.format(getString(R.string.aqhi_health_to), ScopeFactory.getAqhiLevel(levels[2]), ScopeFactory.getAqhiLevel(levels[3]));

                // The general public parts come first in the pattern, then the elder group parts.
                aqhiText = String.format(getString(R.string.aqhi_current_pattern), generalPublicLevel, generalPublicRemark, elderGroupLevel, elderGroupRemark);
            }
            contentAqhiNow.setText(Html.fromHtml(aqhiText));

            String aqhiForecast = this.weatherData.getAqhiForecast();

            // Newlines become HTML breaks for Html.fromHtml.
            contentAqhiForecast.setText(Html.fromHtml(aqhiForecast.replace("\n", "<br>")));
        }

        // radar image
        ArrayList radarImageList = RadarUrls.getTimestamps(1);
        // Only the first URL and the first timestamp of each list are used below.
        ArrayList mtsatImageList = WeatherImageUtils.getSatelliteTimestamps(1);

        // The stored distance index picks both the radar URL and its label from the distance range
        // array, so it must be valid for both.
        int radarIndex = ((SharedPreferences) prefsWrapper.field).getInt("pref_weather_distance", 0);

        String radarImageUrl = (String) RadarUrls.getImageUrls(this, radarImageList, radarIndex).get(0);
        String mtsatImageUrl = (String) WeatherImageUtils.getSatelliteImageUrls(this, mtsatImageList).get(0);

        String[] distanceRangeArray = getResources().getStringArray(R.array.weather_image_distance_range_array);
        String radarImageNameStr = distanceRangeArray[radarIndex];

        ImageView radarImage = (ImageView) findViewById(R.id.radar_image);
        ImageView mtsatImage = (ImageView) findViewById(R.id.mtsat_image);

        // Two images side by side within the box
        float feedContainerWidth = AppConfig.screenWidth;

        float margin = getResources().getDimension(R.dimen.box_margin);
        float padding = getResources().getDimension(R.dimen.box_padding);
        // Two equal images share the box width; with a 1080 px screen, 8 px padding and 16 px
        // margin, (1080 - 48) / 2 = 516 px each.
        int imageWidth = (int) (feedContainerWidth - (padding + margin) * 2) / 2;

        radarImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        mtsatImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Image loads are skipped once the activity is finishing or destroyed, but the labels
        // below are still set.
        if (!this.isFinishing() && !this.isDestroyed()) {
            Glide.with(this)
                    .load(radarImageUrl)
                    .transform(new FitCenter())
                    .into(radarImage);
            Glide.with(this)
                    .load(mtsatImageUrl)
                    .into(mtsatImage);
        }

        ((TextView) findViewById(R.id.radar_image_name)).setText(radarImageNameStr + " (" + AppSetup.getTimeFormat().format(((Calendar) radarImageList.get(0)).getTime()) + ")");
        ((TextView) findViewById(R.id.mtsat_image_name)).setText(AppSetup.getTimeFormat().format(((Calendar) mtsatImageList.get(0)).getTime()));

        // Ends the loading state started by refreshWeather, which also stops the swipe indicator.
        setLoading(false);

        Calendar.getInstance().getTime().getTime();
        currentDateTime.getTime().getTime();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The superclass is called after inflating, and true is returned so the menu is shown.
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        // The receiver is removed here so a destroyed activity gets no further broadcasts.
        super.onDestroy();

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(weatherBroadcastReceiver);

        // The exit step runs only when this activity is the task root.
        if (isTaskRoot()) {
            new ExitCleanup(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Every menu press is logged with its title before it is handled, including items passed
        // to the superclass.
        Analytics.logEvent(this, "ui_action", "menu_press",String.valueOf(item.getTitle()));

        switch (item.getItemId()) {
            case R.id.menu_buy_pro:
                startActivity(new Intent(this, PurchaseActivity.class));
                return true;

            case R.id.menu_share:
                // Captures the whole window, starting from the root of the main layout.
                new ScreenshotSharer((byte) 11).captureView((findViewById(R.id.mainActivityLayout)).getRootView(), this);
                return true;

            case R.id.menu_feedback:

                // Send feedback by e-mail
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                // The mailto scheme with ACTION_SENDTO limits the chooser to apps that handle
                // email.
                intent.setData(Uri.parse("mailto:"));
                String[] to = {getString(R.string.contact_email)};
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_content));
                startActivity(Intent.createChooser(intent, getString(R.string.contact_email_intent_title)));

                return true;

            case R.id.menu_permission:

                startActivity(new Intent(this, IntroActivity.class));

                return true;

            case R.id.menu_refresh:
                // Same path as pull-to-refresh, including the network check.
                refreshWeather();

                return true;

            case R.id.menu_preference:
                startActivity(new Intent(this, SettingsActivity.class));

                return true;

            default:
                // Items not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);

        MenuItem buyProMenuItem = menu.findItem(R.id.menu_buy_pro);

        // The buy item is hidden for premium users and shown to everyone else.
        buyProMenuItem.setVisible(!prefsWrapper.isPremium());

        // The permission item is only made visible here, never hidden, so it keeps the visibility
        // from the menu resource once permissions are granted.
        if (!permissionChecker.allGranted()) {
            MenuItem permissionMenuItem = menu.findItem(R.id.menu_permission);
            if (permissionMenuItem != null) {
                permissionMenuItem.setVisible(true);
            }
        }

        return true;
    }

    /**
     * Handles taps on both image views; the tapped view's id is passed as the image type so the
     * image screen can tell which one was opened.
     */
    public final void startRadarImageView(View v) {
        // Open the image screen
        Intent intent = new Intent(this, RadarImageActivity.class);
        intent.putExtra("IMAGE_TYPE", v.getId());
        startActivity(intent);
    }

    /**
     * Maps the tapped view to a site type and URL, logs the type and opens the URL when there is
     * one.
     */
    public final void openUrl(View view) {

        String paramSiteType = null;
        String url = null;

        switch (view.getId()) {

            // The premium label opens nothing; it only reschedules the weather update.
            case R.id.premium_text:
                paramSiteType = "premium";
                url = null;
                AppUtils.scheduleWeatherUpdate(this);
                break;

            case R.id.hkoCopyRight:
                paramSiteType = "hko";
                url = getString(R.string.url_hko);
                break;
            case R.id.epdCopyRight:
                paramSiteType = "epd";
                url = getString(R.string.url_epd);
                break;
            case R.id.detailWeatherLocation:
                paramSiteType = "weather_station";
                // Locale.ENGLISH keeps a dot as the decimal separator; the result looks like
                // geo:22.3,114.2?q=22.3,114.2(name), a pin with a label.
                url = String.format(Locale.ENGLISH, "geo:%1$s,%2$s?q=%1$s,%2$s(%3$s)", weatherData.getStationLat(), weatherData.getStationLng(), weatherData.getLocation());
                break;

            default:
                // Any other view is logged under this type and opens nothing.
                paramSiteType = "openUrl:notExists";
                url = null;
        }

        Analytics.logEvent(this, "ui_action", "open_url",paramSiteType);

        if (url != null) {
            DisplayUtils.openUrl(this, url);
        }
    }

    /**
     * Opens the regional weather screen; the tapped view is not used.
     */
    public final void startMapView(View v) {
        // Open the regional weather screen
        startActivity(new Intent(MainActivity1.this, RegionalWeatherActivity.class));
    }

    /**
     * Sends the full typhoon list and the default selection to the typhoon screen; weatherData and
     * its typhoon list must be non-null, as the list is copied without a check.
     */
    public final void startTyphoonView(View v) {
        List typhoons = weatherData.getTyphoons();

        // Start the TyphoonActivity
        Intent typhoonViewIntent = new Intent(MainActivity1.this, TyphoonActivity.class);
        // Copied into an ArrayList so it can be put in the intent as a Serializable extra.
        typhoonViewIntent.putExtra("typhoon_data", new ArrayList(typhoons));
        typhoonViewIntent.putExtra("selected", DEFAULT_INDEX);

        startActivity(typhoonViewIntent);
    }

    /**
     * Kept as a method so the view group is assigned before onCreate posts the runnable that uses
     * it.
     */
    public final void setTemperatureViewGroup(View view) {
        temperatureViewGroup = view;
    }

    /**
     * Shows a Snackbar and stops when a refresh is not possible; otherwise it turns on loading,
     * queues a one-time update job and then updates the title from the location or the app name.
     */
    public final void refreshWeather() {

        if (!DisplayUtils.canRefresh(this)) {

            String networkUnavailableStr = getString(R.string.msg_network_unavailable);
            Snackbar.make(swipeRefreshLayout, networkUnavailableStr, Snackbar.LENGTH_LONG).show();

            return;
        }

        // Loading stays on until bindWeatherData runs setLoading(false).
        setLoading(true);

        UpdateWeatherJob.enqueueOneTime(this);
        {

            // update address
            TaggedHolder taggedHolder = prefsWrapper;

            SharedPreferences prefs = (SharedPreferences) taggedHolder.field;

            // Address display is on by default.
            boolean isAddressDisplay = prefs.getBoolean(((Context) taggedHolder.value).getString(R.string.pref_key_display_address), true);

            if (isAddressDisplay) {

                LocationHelper locator = new LocationHelper(this);

                // Shared location repository, created once on first use with the application
                // context rather than the activity.
                ReportOwner repo = ReportOwner.getInstance(this);

                // The title update runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationTitleUpdater(repo, locator, this));

                return;
            } else {

                ActionBar actionBar = getSupportActionBar();

                // With address display off, the title resets to the app name.
                actionBar.setTitle(getString(R.string.app_name));

                return;
            }
        }
    }

    /**
     * Clears every cell's highlight, then highlights the cell that matches v and shows its
     * forecast in the detail panel; if v is not a cell or has no forecast entry, only the clearing
     * happens.
     */
    public final void forecastViewClick(final View v) {

        for (int i = 0, count = forecastViews.size(); i < count; i++) {
            ((View) forecastViews.get(i)).setBackgroundColor(Color.TRANSPARENT);
        }

        // Cells are matched by equality against the list, so v must be one of the views created in
        // onCreate.
        for (int i = 0, count = forecastViews.size(); i < count; i++) {
            if (Intrinsics.areEqual(v, forecastViews.get(i))) {
                // Uses the same offset as bindWeatherData, so cell i maps to entry i plus the
                // offset.
                int j = ScopeFactory.getForecastStartIndex();

                // Cells without a valid entry are skipped, leaving the detail panel unchanged.
                if (weatherData == null || weatherData.getForecasts() == null || i + j >= weatherData.getForecasts().size() || weatherData.getForecasts().get(i+j) == null) {
                    continue;
                }

                final int newIndex = i + j;

                View vv = (View)forecastViews.get(i);

                ForecastData forecastData = (ForecastData) weatherData.getForecasts().get(newIndex);

                // Full date style in the default locale, for example a weekday, day, month and
                // year.
                DateFormat fullDateFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());

                vv.setBackgroundColor(getResources().getColor(R.color.forecast_details_highlight));

                String forecastDetailFormat = getString(R.string.forecast_detail_format);

                int rainProbabilityResId;
                // Values 1 to 4 pick their own text; any other value, including 0, uses the level
                // 0 text.
                switch (forecastData.getPsr()) {
                    case 1:
                        rainProbabilityResId = R.string.rain_probability_1;
                        break;
                    case 2:
                        rainProbabilityResId = R.string.rain_probability_2;
                        break;
                    case 3:
                        rainProbabilityResId = R.string.rain_probability_3;
                        break;
                    case 4:
                        rainProbabilityResId = R.string.rain_probability_4;
                        break;
                    default:
                        rainProbabilityResId = R.string.rain_probability_0;
                        break;
                }

                // The order of these eight arguments must match the placeholders in
                // forecast_detail_format.
                Object[] forecastDetailArgs =
                        new Object[]{
                                fullDateFormat.format(forecastData.getDate()),
                                forecastData.getDetail(),
                                forecastData.getMinTemperature(),
                                forecastData.getMaxTemperature(),
                                forecastData.getMinHumidity(),
                                forecastData.getMaxHumidity(),
                                forecastData.getWind(),
                                getString(rainProbabilityResId),
                        };

                // Rendered through Html.fromHtml, so the format may carry HTML tags.
                String forecastDetail = String.format(forecastDetailFormat, forecastDetailArgs);

                ((TextView) findViewById(R.id.forecastDetail)).setText(Html.fromHtml(forecastDetail));
            }
        }
    }

    /**
     * Keeps the swipe indicator in step with the superclass loading state.
     */
    @Override
    public final void setLoading(boolean loading) {
        super.setLoading(loading);
        swipeRefreshLayout.setRefreshing(loading);
    }

    /**
     * Index of the typhoon selected first when the typhoon screen opens.
     */
    public static final int DEFAULT_INDEX = 0;

}
