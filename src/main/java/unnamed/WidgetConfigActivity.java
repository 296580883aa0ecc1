/*
 * Base screen for configuring one home screen widget: it reads the widget id and an optional
 * layout from the launching intent, loads or builds a WidgetConfig, and shows a live preview from
 * the subclass's createPreviewViews beside a tabbed pager of settings. The config, color list and
 * font size list built in onCreate are handed to the pager adapter, and onConfigChanged rebuilds
 * the preview from them. Confirming saves the config, returns RESULT_OK with the widget id and
 * schedules weather updates, with an optional premium check first. A local broadcast receiver is
 * registered while the screen is resumed.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.appwidget.DetailAppWidgetProvider;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetConfigColorEnum;
import com.evnelio.sunny.model.WidgetFont;
import com.evnelio.sunny2.data.model.WeatherData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import androidx.core.view.ViewCompat;

public abstract class WidgetConfigActivity extends BaseActivity
        implements OnWidgetColorUpdateListener {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent supplies an id, and onCreate then
     * asks the activity to finish.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public ConfigPagerAdapter pagerAdapter;
    public WidgetConfig config;
    public WeatherData weatherData;

    public FrameLayout previewFrame;

    /**
     * Cleared when the intent carries a layout extra, in which case layoutId holds that layout.
     */
    public boolean useDefaultLayout = true;

    public ArrayList colorList;

    public ArrayList fontSizeList;

    /**
     * Registered for the height action in onResume and unregistered in onPause, so it only
     * receives broadcasts while the screen is resumed.
     */
    public final AppBroadcastReceiver sizeReceiver = new AppBroadcastReceiver(this, (byte) 3);

    /**
     * When true, confirming first checks a premium flag in the default shared preferences.
     */
    public boolean requiresPremium;

    /**
     * Stays 0 without a layout extra, and buildFontList then falls through to the forecast font
     * list.
     */
    public int layoutId;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with an override configuration carrying the saved locale, so
        // resources resolved from attach onwards use that locale rather than the system one.
        Locale locale = LocaleUtils.getLocale(newBase);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        android.view.ContextThemeWrapper localized = new android.view.ContextThemeWrapper(newBase, 0);
        localized.applyOverrideConfiguration(configuration);
        super.attachBaseContext(localized);
    }

    /**
     * Saves the config under this widget's provider class and id and hands the id back as
     * RESULT_OK. It then starts update scheduling and logs a create event named after the concrete
     * subclass. The calls after finish still run, since finish only asks for the activity to
     * close.
     */
    public void confirmWidget() {
        int numOfCells = config.getNumOfCells();
        Class<?> widgetProviderClass = WidgetSupport.getWidgetProviderClass(this, appWidgetId);
        WidgetSupport.saveWidgetConfig(this, widgetProviderClass, appWidgetId, config);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();

        AppUtils.scheduleWeatherUpdate(this);

        Analytics.logEvent(this, "widget", "create", getClass().getSimpleName());

        // Schedule a single weather update that replaces any pending one
        // REPLACE cancels any pending work under the same unique name, so repeated confirms
        // leave at most one queued update.
        UpdateWeatherJob.enqueueOneTime(this);
    }

    /**
     * Builds one color entry per color id, 13 in this fixed order, each from the current config,
     * so config must be assigned before this is called.
     */
    public ArrayList buildColorList() {
        /* Register all available color */
        ArrayList colorIds = new ArrayList(Arrays.asList(
                WidgetConfigColorEnum.BACKGROUND,
                WidgetConfigColorEnum.NORMAL,
                WidgetConfigColorEnum.WEATHER,
                WidgetConfigColorEnum.WARNING_BACKGROUND,
                WidgetConfigColorEnum.ICON,
                WidgetConfigColorEnum.HIGHLIGHT,
                WidgetConfigColorEnum.MAX_TEMP,
                WidgetConfigColorEnum.MIN_TEMP,
                WidgetConfigColorEnum.CLOCK_HOUR,
                WidgetConfigColorEnum.CLOCK_MINUTE,
                WidgetConfigColorEnum.DATE,
                WidgetConfigColorEnum.WEEKDAY,
                WidgetConfigColorEnum.CONFIG));

        ArrayList colorList = new ArrayList();
        for (Object obj : colorIds) {
            WidgetConfigColorEnum colorId = (WidgetConfigColorEnum) obj;
            Object color = ColorConfigFragment.buildWidgetColor(this, config, colorId);
            colorList.add(color);
        }
        return colorList;
    }

    /**
     * Picks the font list by layoutId: the essential and detail layouts get their own lists, and
     * any other value, including 0, gets the forecast list.
     */
    public ArrayList buildFontList() {
        int i = layoutId;
        if (i == R.layout.appwidget_essential) {
            return WidgetFont.getEssentialFontList(this);
        }
        if (i == R.layout.appwidget_detail) {
            return WidgetFont.getDetailFontList(this);
        }
        return WidgetFont.getForecastFontList(this);
    }

    /**
     * Syncs font sizes in one of two directions. A missing or empty map in the config is filled
     * from each font's current size; otherwise each font in fontSizeList takes its size from the
     * map.
     */
    public final void applyFontSizes(WidgetConfig config) {
        Map<WidgetFont.FontType, Integer> fontSizeMap = config.getFontSize();
        if (fontSizeMap == null || fontSizeMap.size() == 0) {
            // No user font size config. Initialize config.
            HashMap<WidgetFont.FontType, Integer> map = new HashMap();
            // This branch iterates fontSizeList directly, so buildFontList must have run before
            // this call.
            Iterator iterator = this.fontSizeList.iterator();
            while (iterator.hasNext()) {
                WidgetFont font = (WidgetFont) iterator.next();
                map.put(font.getType(), Integer.valueOf(font.getCurrentSize()));
            }
            config.setFontSize(map);
            return;
        }
        // Copy font size from config to font size list.
        ArrayList arrayList = this.fontSizeList;
        if (arrayList == null) {
            Log.e("initDefaultWidgetFontSize", "fontSizeConfigList is null");
            return;
        }
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            WidgetFont font = (WidgetFont) iterator2.next();
            // The looked-up size is unboxed, so the stored map needs an entry for every font type
            // in the list.
            font.setCurrentSize(fontSizeMap.get(font.getType()).intValue());
        }
    }

    /**
     * Discards the previous preview, inflates a fresh one from createPreviewViews and sizes the
     * frame to the widget's size in dp, with fallbacks when the host reports no size.
     */
    public final void updatePreview() {
        previewFrame.removeAllViews();
        previewFrame.setPadding(0, 0, 0, 0);
        Class<?> widgetProviderClass = WidgetSupport.getWidgetProviderClass(this, appWidgetId);
        int appWidgetId = this.appWidgetId;
        WidgetConfig widgetConfig = this.config;

        // Get widget dimensions
        Bundle options = AppWidgetManager.getInstance(this).getAppWidgetOptions(appWidgetId);
        // Width comes from the minimum-width option and height from the maximum-height option, and
        // a missing option reads as 0, which triggers the fallbacks below.
        int widgetWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int widgetHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // Hard coded :/
        if (widgetWidth <= 0) {
            // With no reported width the cell count is used, defaulting to 4: 4 cells give 4*74 =
            // 296 dp and 3 cells give 222 dp.
            int numOfCells = widgetConfig != null && widgetConfig.getNumOfCells() > 0
                    ? widgetConfig.getNumOfCells() : 4;
            widgetWidth = numOfCells * 74;
        }

        if (widgetHeight <= 0) {
            int numOfRows = 1;
            // Only the detail and clock 4x2 providers count as two rows tall, so with no known
            // cell height a detail widget becomes 2*70 = 140 dp.
            if (widgetProviderClass == DetailAppWidgetProvider.class
                    || widgetProviderClass == Clock4x2AppWidgetProvider.class) {
                numOfRows = 2;
            }

            if (AppConfig.cellHeight > 0) {
                // Calculate based on cell height
                widgetHeight = numOfRows * AppConfig.cellHeight;
            } else {
                // Just a guess
                widgetHeight = numOfRows * 70;
            }
        }

        // Log the preview size
        Object[] sizeArgs = {widgetWidth, widgetHeight};
        Log.d("WidgetConfigActivity", Arrays.toString(sizeArgs));

        RemoteViews previewViews = createPreviewViews();
        // The RemoteViews are applied with the application context into previewFrame as the
        // parent, which inflates a real view hierarchy for the preview.
        View preview = previewViews.apply(this.getApplicationContext(), this.previewFrame);
        // The inflated preview fills the frame that is sized below.
        this.previewFrame.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The dp size is turned into pixels for the current density: at density 2.0 a 296 x 140 dp
        // widget becomes a 592 x 280 px frame, centred in its container.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) widgetWidth, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) widgetHeight, getResources().getDisplayMetrics()));
        layoutParams.gravity = Gravity.CENTER;
        this.previewFrame.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the whole preview on each call and discards the previous views.
     */
    public void onConfigChanged() {
        updatePreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The saved locale is made the JVM default and pushed into the resources before
        // super.onCreate, so anything inflated afterwards uses it.
        Locale locale = LocaleUtils.getLocale(this);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // Edge-to-edge drawing is enabled before super.onCreate, and insets on the root view go to
        // a ConfigViewListener set below.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            appWidgetId = intentExtras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // A layout extra of -1, or no layout extra, keeps the default layout flag and leaves
            // layoutId at 0.
            if (intentExtras.getInt("layout", -1) != -1) {
                layoutId = intentExtras.getInt("layout", -1);
                useDefaultLayout = false;
            }

        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        // Because RESULT_CANCELED is set first, leaving without confirming reports a cancel to the
        // widget host, so the widget is not added.
        setResult(RESULT_CANCELED); // Start out with cancelled result

        // Back only finishes, which keeps the cancelled result.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
        setContentView(R.layout.appwidget_configure);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // AppConfig is initialised here, before updatePreview reads AppConfig.cellHeight.
        AppConfig.init(this);

        View root = findViewById(R.id.ll_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new ConfigViewListener(this));

        inflater.inflate(layoutId, null);

        //Initialize preview frame
        previewFrame = (FrameLayout) findViewById(R.id.appwidget_preview);
        FrameLayout previewContainer = (FrameLayout) findViewById(R.id.appwidget_preview_wrapper);
        previewFrame.setPadding(0, 0, 0, 0);

        // Convert the sample data to the newer weather model through JSON
        com.evnelio.sunny.model.WeatherData sampleData = WidgetSupport.createSampleWeatherData();
        GsonHelper converter = new GsonHelper();
        // The round trip through JSON carries over only the fields whose JSON names match in both
        // weather models.
        Object converted = converter.fromJson(converter.toJson(sampleData), WeatherData.class);
        weatherData = (WeatherData) converted;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean disableLocation = sharedPrefs.getBoolean(getString(R.string.pref_key_disable_location), false);

        boolean removeMarginLeftBottom = sharedPrefs.getString(getString(R.string.pref_key_temperature_style), "").equals("0");
        boolean removeMarginBottom = sharedPrefs.getString(getString(R.string.pref_key_temperature_style), "").equals("50");
        String degree = getString(R.string.temperature_format);
        String humidityPercentage = getString(R.string.humidity_format);

        // Built before applyFontSizes, which reads this list.
        fontSizeList = buildFontList();
        // Read widget config
        WidgetConfig widgetConfig = WidgetSupport.loadWidgetConfig(appWidgetId, this,
                WidgetSupport.getWidgetProviderClass(this, appWidgetId));
        // The fallback writes the default colors from resources, and the max and min temperature
        // colors reuse the normal and ignored text colors.
        if (widgetConfig == null) {
            widgetConfig = config;

            Resources res = getResources();
            widgetConfig.setBgColor(res.getColor(R.color.default_widget_background));
            widgetConfig.setForecastBgColor(getResources().getColor(R.color.default_widget_forecast_background));
            widgetConfig.setNormalTextColor(res.getColor(R.color.default_widget_normal_text));
            widgetConfig.setHighlightTextColor(res.getColor(R.color.default_widget_highlight_text));
            widgetConfig.setIgnoreTextColor(getResources().getColor(R.color.default_widget_ignored_text));
            widgetConfig.setWeatherColor(res.getColor(R.color.default_widget_weather));
            widgetConfig.setIconColor(res.getColor(R.color.default_widget_icon));
            widgetConfig.setClockHourColor(res.getColor(R.color.default_widget_clock_hour));
            widgetConfig.setClockMinuteColor(res.getColor(R.color.default_widget_clock_minute));
            widgetConfig.setDateColor(res.getColor(R.color.default_widget_date));
            widgetConfig.setWeekdayColor(res.getColor(R.color.default_widget_weekday));
            widgetConfig.setConfigColor(res.getColor(R.color.default_widget_config));
            widgetConfig.setMaxTempColor(res.getColor(R.color.default_widget_normal_text));
            widgetConfig.setMinTempColor(res.getColor(R.color.default_widget_ignored_text));
            widgetConfig.setWarningBgColor(res.getColor(R.color.default_widget_warning_background));
        }
        // Runs for stored and default configs alike, so fontSizeList and the config map agree
        // before the pager sees them.
        applyFontSizes(widgetConfig);

        config = widgetConfig;

        Log.d("WidgetConfigActivity", appWidgetId + " " + WidgetSupport.getWidgetProviderClass(this, appWidgetId));

        // Built only after config is assigned, since each color entry is derived from it.
        colorList = buildColorList();

        // Initialize font mapping
        WidgetFont.getAllTextViewToFontMapping();

        //Wallpaper
        Drawable bg = null;
        // peekDrawable may return null, so getDrawable is tried next. Any exception is only logged
        // and leaves bg null, so the background falls back to a bundled drawable.
        try {
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());

            bg = wpm.peekDrawable();
            if (bg == null) {
                bg = wpm.getDrawable();
            }
        } catch (SecurityException e) {
            Log.e("setWallpaper", "SecurityException");
        } catch (NullPointerException e) {
            Log.e("setWallpaper", "NullPointerException");
        } catch (Exception e) {
            Log.e("setWallpaper", "Exception");
        }

        ((ImageView)findViewById(R.id.bg)).setImageDrawable(bg == null ? getResources().getDrawable(R.drawable.w_sun1) : bg);

        int paddingHorzDp = 10;
        int paddingVertDp = 100;

        int leftPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingHorzDp, getResources().getDisplayMetrics());
        int topPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingVertDp, getResources().getDisplayMetrics());

        // A config with 0 cells is given 4 before the pager receives it.
        if (config.getNumOfCells() == 0) {
            config.setNumOfCells(4);
        }

        // Update preview.
        updatePreview();

        // The adapter receives the same config, colorList and fontSizeList references that this
        // activity holds.
        pagerAdapter = new ConfigPagerAdapter(this, WidgetSupport.getWidgetProviderClass(this, appWidgetId),
                config, colorList, fontSizeList);
        ViewPager2 pager = (ViewPager2) findViewById(R.id.vp_pages);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // ConfigViewListener serves as the tab configuration strategy here and as the insets
        // listener above, with a separate instance for each.
        ConfigViewListener tabStrategy = new ConfigViewListener(this);

        // Attach the tabs to the pager
        new TabLayoutMediator(tabLayout, pager, tabStrategy).attach();

        int textColor;
        int selectedTextColor;

        // Tab text colors follow the night mode bit: grey 400 and white in night mode, grey 600
        // and purple 700 otherwise.
        int nightModeFlags =
                getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            textColor = R.color.grey_400;
            selectedTextColor = R.color.white;
        } else {
            textColor = R.color.grey_600;
            selectedTextColor = R.color.purple_700;
        }

        tabLayout.setTabTextColors(getResources().getColor(textColor),
                getResources().getColor(selectedTextColor));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.purple_500));

        updatePreview();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.widget_config, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Confirm is the only item handled here, and other ids go to the superclass.
        if (item.getItemId() == R.id.menu_confirm) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (requiresPremium) {
                boolean isPremium = prefs.getBoolean("iab_premium", false);
                // Without premium the widget is not confirmed, and the dialog cannot be cancelled,
                // so the user must pick one of its two buttons.
                if (!isPremium) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.pro_only_feature)
                            .setMessage(getString(R.string.pro_only_feature_text))
                            .setNegativeButton(R.string.btn_close, new DismissClickListener((byte) 1))
                            .setPositiveButton(R.string.btn_start_main_app,
                                    new LaunchClickListener(this, (byte) 1));
                    dialog.setCancelable(false).show();
                } else {
                    confirmWidget();
                }
            } else {
                confirmWidget();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sizeReceiver);
    }

    /**
     * Subclasses supply the RemoteViews shown in the preview, and updatePreview calls this each
     * time it rebuilds.
     */
    public abstract RemoteViews createPreviewViews();

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // The toolbar title is the label resource declared for this activity. A lookup failure
            // is only logged and leaves the title unchanged.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getClass().getSimpleName(), "Error while getting activity info. " + e.getMessage(),
                    e);
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver listens only to local broadcasts with this height action.
        IntentFilter filter = new IntentFilter("com.evnelio.sunny.appwidget.height");
        broadcastManager.registerReceiver(this.sizeReceiver, filter);
    }
}
