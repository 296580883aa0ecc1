/*
 * Prepares the app process before any other component runs. attachBaseContext first loads extra
 * dex files through MultiDexInstaller, unless the VM handles them itself or no ApplicationInfo is
 * available. onCreate compares the version code stored in default SharedPreferences with
 * AppConfig.versionCode and, when the stored one is lower, runs ordered migration steps over
 * preferences and per-widget configs, then stores the new code. On every launch it then schedules
 * weather updates, launches a coroutine around a newly built WeatherRepository, enqueues a
 * one-time weather job and runs a TaggedHolder with the notification manager. The migration steps
 * share one preferences editor, and later steps depend on values that earlier steps applied.
 */
package com.evnelio.sunny;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Configuration;

import com.evnelio.sunny.appwidget.Clock4x1AppWidgetProvider;
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.appwidget.DetailAppWidgetProvider;
import com.evnelio.sunny.appwidget.Essential1AppWidgetProvider;
import com.evnelio.sunny.appwidget.Essential2AppWidgetProvider;
import com.evnelio.sunny.appwidget.Essential3AppWidgetProvider;
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetFont;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.GsonHelper;
import unnamed.MultiDexInstaller;
import unnamed.NotificationChannelInitializer;
import unnamed.SunnyCoroutine;
import unnamed.SunnyDatabaseHelper;
import unnamed.TaggedHolder;
import unnamed.WeatherNetworkDataSource;
import unnamed.WeatherRepository;
import unnamed.WidgetSupport;

/**
 * Android creates this class once per process. It also acts as the WorkManager configuration
 * source through Configuration.Provider.
 */
public final class SunnyApplication extends Application implements Configuration.Provider {

    // WorkManager starts on its first use, with its default configuration: this app's manifest
    // merges no library manifest, so no start-up provider starts it earlier.
    @Override public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Runs before onCreate. It returns early without installing anything when the VM already
     * supports multidex or no ApplicationInfo can be read. Any other failure during installation
     * is rethrown as a RuntimeException, which stops the process from starting.
     */
    @Override public final void attachBaseContext(Context base) {
        // Must come first: getApplicationInfo below delegates to the base context, which is
        // attached only by this call.
        super.attachBaseContext(base);
        HashSet installedApks = MultiDexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        // When the runtime loads every dex file of the APK itself, no patching is needed.
        if (MultiDexInstaller.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            // sourceDir is the installed APK path and dataDir is the app's private data directory,
            // and both are handed to the installer.
            MultiDexInstaller.installDex(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    /**
     * Calls AppConfig.init before reading AppConfig.versionCode or AppConfig.fontScale, both of
     * which are used below.
     */
    @Override public final void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when the key was never written, which is the fresh-install case.
        int currentVersion = prefs.getInt("Current-Version-code", 0);
        AppConfig.init(this);
        int latestVersion = AppConfig.versionCode;
        // The migration steps inside this block run only on a launch where the stored version code
        // is behind AppConfig.versionCode. A fresh install stores no code, reads 0, and runs every
        // migration step below. The environment setup after the block and the TaggedHolder call at
        // the end of the method run on every launch.
        if (currentVersion < latestVersion) {
            // True only when some earlier version stored its code. It is saved as
            // update_log_shown, so a fresh install stores false.
            boolean isUpdation = currentVersion > 0;
            if (currentVersion < latestVersion) {
                // Migrate preferences and widget settings saved by older versions
                SharedPreferences.Editor editor = prefs.edit();
                if (currentVersion < 13) {
                    // With readAgain set to true, the defaults from the XML resource are written
                    // for any keys in it that have no value yet. Existing values stay as they are.
                    PreferenceManager.setDefaultValues(this, R.xml.pref_notification, true);
                }
                if (currentVersion < 16) {
                    // Converts the old boolean into the style string: true gives "0" and false or
                    // unset gives "". The old key is then removed.
                    if (prefs.getBoolean(getString(R.string.pref_key_round_temperature), false)) {
                        editor.putString(getString(R.string.pref_key_temperature_style), "0");
                    } else {
                        editor.putString(getString(R.string.pref_key_temperature_style), "");
                    }
                    editor.remove(getString(R.string.pref_key_round_temperature));
                }
                if (currentVersion < 17) {
                    // Sets orientation to "a" and turns on network retrieval for upgrades from
                    // below 17.
                    editor.putString(getString(R.string.pref_key_orientation), "a");
                    editor.putBoolean(getString(R.string.pref_key_pro_network_retrieve), true);
                }
                if (currentVersion < 21) {
                    int[] warns = new int[]{R.string.code_warn_t1, R.string.code_warn_t3,
                            R.string.code_warn_t8ne, R.string.code_warn_t8nw, R.string.code_warn_t8se, R.string.code_warn_t8sw,
                            R.string.code_warn_t9, R.string.code_warn_t10, R.string.code_warn_rain_amber, R.string.code_warn_rain_black,
                            R.string.code_warn_rain_red, R.string.code_warn_thunderstorm, R.string.code_warn_flooding,
                            R.string.code_warn_landslip, R.string.code_warn_monsoon, R.string.code_warn_frost,
                            R.string.code_warn_fire_yellow, R.string.code_warn_fire_red, R.string.code_warn_weather_cold,
                            R.string.code_warn_weather_hot, R.string.code_warn_tsunami};
                    // Stays true only when every listed warning key is true or unset. A single
                    // false value means the user already changed the warnings, so their choices
                    // are kept. Otherwise the nine warnings listed next are switched off.
                    boolean isFirstRelease = true;
                    for (int warn : warns) {
                        if (!prefs.getBoolean(getString(warn), true)) {
                            isFirstRelease = false;
                        }
                    }
                    if (isFirstRelease) {
                        int[] disableWarns = new int[]{R.string.code_warn_thunderstorm, R.string.code_warn_flooding,
                                R.string.code_warn_monsoon, R.string.code_warn_frost, R.string.code_warn_fire_yellow,
                                R.string.code_warn_fire_red, R.string.code_warn_weather_cold, R.string.code_warn_weather_hot,
                                R.string.code_warn_tsunami};
                        for (int disableWarn : disableWarns) {
                            editor.putBoolean(getString(disableWarn), false);
                        }
                    }
                    // Converts the old disable-location flag into a station value: true gives
                    // "HKO" and false or unset gives "".
                    if (prefs.getBoolean(getString(R.string.pref_key_disable_location), false)) {
                        editor.putString(getString(R.string.pref_key_weather_station), "HKO");
                    } else {
                        editor.putString(getString(R.string.pref_key_weather_station), "");
                    }
                    editor.remove(getString(R.string.pref_key_disable_location));
                }
                if (currentVersion < 24) {
                    // Both defaults are true, so an unset pair maps to "WARN". The full mapping
                    // is: on with warnings only gives WARN, on without it gives ALL, and off gives
                    // NONE.
                    boolean enableNotification = prefs.getBoolean(getString(R.string.pref_key_notification), true);
                    boolean showWarningOnly = prefs.getBoolean(getString(R.string.pref_key_notification_warning_only), true);
                    if (enableNotification) {
                        if (showWarningOnly) {
                            editor.putString(getString(R.string.pref_key_notification_type), "WARN");
                        } else {
                            editor.putString(getString(R.string.pref_key_notification_type), "ALL");
                        }
                    } else {
                        editor.putString(getString(R.string.pref_key_notification_type), "NONE");
                    }
                    // The new warning-sound flag takes the value of the old warning-vibrate flag.
                    boolean warningSound = prefs.getBoolean(getString(R.string.pref_key_notification_warning_vibrate), false);
                    editor.putBoolean(getString(R.string.pref_key_notification_warning_sound), warningSound);
                    editor.remove(getString(R.string.pref_key_notification));
                    editor.remove(getString(R.string.pref_key_notification_warning_only));
                    // Applied here so that the version 36 step below reads this notification type.
                    editor.apply();
                }
                if (currentVersion < 26) {
                    // Visits every placed instance of the seven widget provider classes. It reads
                    // the JSON config stored under "essential_widget_" plus the id and resets its
                    // font-size map to the current size of each font in that class's list.
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
                    Class<?>[] widgetClasses = new Class[]{DetailAppWidgetProvider.class, EssentialAppWidgetProvider.class,
                            Essential1AppWidgetProvider.class, Essential2AppWidgetProvider.class,
                            Essential3AppWidgetProvider.class, Clock4x2AppWidgetProvider.class,
                            Clock4x1AppWidgetProvider.class};
                    // The four Essential providers share one font list. Detail and the two clock
                    // sizes each get their own list.
                    Map<Class<?>, List<WidgetFont>> fontMapping = new HashMap<>();
                    List<WidgetFont> clockFonts = WidgetFont.getClockFontList(this);
                    List<WidgetFont> largeClockFonts = WidgetFont.getLargeClockFontList(this);
                    List<WidgetFont> essentialFonts = WidgetFont.getEssentialFontList(this);
                    List<WidgetFont> detailFonts = WidgetFont.getDetailFontList(this);
                    fontMapping.put(DetailAppWidgetProvider.class, detailFonts);
                    fontMapping.put(EssentialAppWidgetProvider.class, essentialFonts);
                    fontMapping.put(Essential1AppWidgetProvider.class, essentialFonts);
                    fontMapping.put(Essential2AppWidgetProvider.class, essentialFonts);
                    fontMapping.put(Essential3AppWidgetProvider.class, essentialFonts);
                    fontMapping.put(Clock4x2AppWidgetProvider.class, largeClockFonts);
                    fontMapping.put(Clock4x1AppWidgetProvider.class, clockFonts);
                    for (Class<?> widgetClass : widgetClasses) {
                        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(this, widgetClass));
                        for (int widgetId : widgetIds) {
                            // Every provider class reads from this same preferences file, keyed
                            // only by widget id.
                            SharedPreferences widgetPref = getSharedPreferences("com.evnelio.sunny.EssentialAppWidgetProvider", Context.MODE_PRIVATE);
                            GsonHelper gson = new GsonHelper();
                            String json = widgetPref.getString("essential_widget_" + widgetId, null);
                            WidgetConfig config;
                            if (json == null) {
                                config = null;
                            } else {
                                config = gson.fromJson(json, WidgetConfig.class);
                            }
                            if (config != null) {
                                List<WidgetFont> fontList = fontMapping.get(widgetClass);
                                // Replaces any font-size map parsed from the JSON, so sizes for
                                // types missing from the class's font list are dropped.
                                config.setFontSize(new HashMap<>());
                                for (WidgetFont font : fontList) {
                                    config.getFontSize().put(font.getType(), font.getCurrentSize());
                                }
                                // The updated config is written through WidgetSupport. The old
                                // JSON entry in the shared file is left in place.
                                WidgetSupport.saveWidgetConfig(this, widgetClass, widgetId, config);
                            }
                        }
                    }
                }
                // Moves each widget config out of the shared file into WidgetSupport storage and
                // removes the old key. The removals are applied once, after all providers are
                // visited.
                if (currentVersion < 33) {
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
                    Class<?>[] widgetClasses = new Class[]{DetailAppWidgetProvider.class, EssentialAppWidgetProvider.class,
                            Essential1AppWidgetProvider.class, Essential2AppWidgetProvider.class,
                            Essential3AppWidgetProvider.class, Clock4x2AppWidgetProvider.class,
                            Clock4x1AppWidgetProvider.class};
                    SharedPreferences widgetPref = getSharedPreferences("com.evnelio.sunny.EssentialAppWidgetProvider", Context.MODE_PRIVATE);
                    SharedPreferences.Editor widgetEditor = widgetPref.edit();
                    for (Class<?> widgetClass : widgetClasses) {
                        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(this, widgetClass));
                        for (int widgetId : widgetIds) {
                            GsonHelper gson = new GsonHelper();
                            String json = widgetPref.getString("essential_widget_" + widgetId, null);
                            // Widgets with no stored JSON are skipped, so nothing is saved or
                            // removed for them.
                            if (json != null) {
                                WidgetConfig config = gson.fromJson(json, WidgetConfig.class);
                                WidgetSupport.saveWidgetConfig(this, widgetClass, widgetId, config);
                                widgetEditor.remove("essential_widget_" + widgetId);
                            }
                        }
                    }
                    widgetEditor.apply();
                }
                // Keeps at most two launch entries per widget, taken in the map's iteration order
                // and renumbered as keys 0 and 1. For example, three stored entries become two
                // entries keyed 0 and 1, and the third is dropped. An empty map stays empty.
                if (currentVersion < 34) {
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
                    Class<?>[] widgetClasses = new Class[]{DetailAppWidgetProvider.class, EssentialAppWidgetProvider.class,
                            Essential1AppWidgetProvider.class, Essential2AppWidgetProvider.class,
                            Essential3AppWidgetProvider.class, Clock4x2AppWidgetProvider.class,
                            Clock4x1AppWidgetProvider.class};
                    for (Class<?> widgetClass : widgetClasses) {
                        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(this, widgetClass));
                        for (int widgetId : widgetIds) {
                            WidgetConfig config = WidgetSupport.loadWidgetConfig(widgetId, this, widgetClass);
                            if (config != null) {
                                HashMap<Integer, String> appLaunchList = new HashMap<>();
                                int i = 0;
                                for (String value : config.getAppLaunchList().values()) {
                                    // Once i reaches 2, the loop still runs over the remaining
                                    // values but adds nothing.
                                    if (i < 2) {
                                        appLaunchList.put(i, value);
                                        i++;
                                    }
                                }
                                config.setAppLaunchList(appLaunchList);
                                WidgetSupport.saveWidgetConfig(this, widgetClass, widgetId, config);
                            }
                        }
                    }
                }
                if (currentVersion < 35) {
                    // Copies the general ongoing and expandable flags (defaults false and true)
                    // into the warning-specific keys. It also sets warning priority to "50" and
                    // copies the "iab_premium" flag into the Wi-Fi wallpaper option.
                    editor.putBoolean(getString(R.string.pref_key_notification_warning_ongoing),
                            prefs.getBoolean(getString(R.string.pref_key_notification_ongoing), false));
                    editor.putBoolean(getString(R.string.pref_key_notification_warning_expandable),
                            prefs.getBoolean(getString(R.string.pref_key_notification_expandable), true));
                    editor.putString(getString(R.string.pref_key_notification_warning_priority), "50");
                    editor.putBoolean(getString(R.string.pref_key_pro_network_wallpaper_wifi),
                            prefs.getBoolean("iab_premium", false));
                }
                if (currentVersion < 36) {
                    // Reads the type written by the version 24 step, which that step applied, and
                    // defaults to "WARN" when unset. ALL enables both kinds, WARN enables only
                    // warnings, and NONE disables both. Any other string keeps both enabled.
                    String type = prefs.getString(getString(R.string.pref_key_notification_type), "WARN");
                    boolean notifyWarn = true;
                    boolean enableNotification = true;
                    if (type != null) {
                        switch (type) {
                            case "ALL":
                                notifyWarn = true;
                                enableNotification = true;
                                break;
                            case "WARN":
                                notifyWarn = true;
                                enableNotification = false;
                                break;
                            case "NONE":
                                notifyWarn = false;
                                enableNotification = false;
                                break;
                        }
                    }
                    editor.putBoolean(getString(R.string.pref_key_notification_weather_enabled), enableNotification);
                    editor.putBoolean(getString(R.string.pref_key_notification_warning_enabled), notifyWarn);
                    editor.putBoolean(getString(R.string.pref_key_notification_tip_enabled), true);
                    editor.putBoolean(getString(R.string.pref_key_notification_tip_vibrate), true);
                    editor.putBoolean(getString(R.string.pref_key_notification_tip_sound), true);
                    editor.putString(getString(R.string.pref_key_notification_tip_priority), "50");
                    editor.remove(getString(R.string.pref_key_notification_type));
                    // The startup counters are set only for upgrades, since a fresh install reads
                    // 0 here.
                    if (currentVersion > 0) {
                        editor.putInt("pref_max_startup_count", 5);
                        editor.putInt("pref_startup_count", 0);
                    }
                }
                if (currentVersion < 46) {
                    // The stored value must be a decimal integer string, because Integer.valueOf
                    // throws otherwise. Values below 15 are raised to 15. For example, "5" becomes
                    // "15", "30" stays "30", and an unset key reads "0" and becomes "15".
                    Integer syncFrequency = Integer.valueOf(prefs.getString("sync_frequency", "0"));
                    // Calling apply on the shared editor also commits every change staged by the
                    // earlier steps.
                    editor.putString(
                            "sync_frequency",
                            String.valueOf(syncFrequency < 15 ? 15 : syncFrequency)
                    ).apply();
                }
                if (currentVersion < 49) {
                    // Resets the notification theme to its default value and applies it together
                    // with everything staged so far.
                    editor.putString(
                            getString(R.string.pref_key_notification_theme),
                            getString(R.string.pref_notification_theme_value_default)
                    ).apply();
                    // Notification channels exist only from Android 8.0 (API 26) onward, so older
                    // devices skip their creation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        new NotificationChannelInitializer(this).createChannels();
                    }
                }
                if (currentVersion < 52) {
                    // Divides the stored sizes of three font types by AppConfig.fontScale and
                    // rounds the result. For example, 26 with a scale of 1.3 becomes 20, and a
                    // scale of 1.0 leaves sizes unchanged. Types with no stored size are left out.
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
                    Class<?>[] widgetClasses = new Class[]{DetailAppWidgetProvider.class, EssentialAppWidgetProvider.class,
                            Essential1AppWidgetProvider.class, Essential2AppWidgetProvider.class,
                            Essential3AppWidgetProvider.class, Clock4x2AppWidgetProvider.class,
                            Clock4x1AppWidgetProvider.class};
                    for (Class<?> widgetClass : widgetClasses) {
                        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(this, widgetClass));
                        // A null id array is skipped, so that provider is simply not visited.
                        if (ids != null) {
                            for (int id : ids) {
                                WidgetConfig widgetConfig = WidgetSupport.loadWidgetConfig(id, this, widgetClass);
                                if (widgetConfig != null && widgetConfig.getFontSize() != null) {
                                    if (widgetConfig.getFontSize().get(WidgetFont.FontType.ICON_OTHER) != null) {
                                        widgetConfig.getFontSize().put(WidgetFont.FontType.ICON_OTHER, Math.round(widgetConfig.getFontSize().get(WidgetFont.FontType.ICON_OTHER) / AppConfig.fontScale));
                                    }
                                    if (widgetConfig.getFontSize().get(WidgetFont.FontType.WEATHER_CURRENT) != null) {
                                        widgetConfig.getFontSize().put(WidgetFont.FontType.WEATHER_CURRENT, Math.round(widgetConfig.getFontSize().get(WidgetFont.FontType.WEATHER_CURRENT) / AppConfig.fontScale));
                                    }
                                    if (widgetConfig.getFontSize().get(WidgetFont.FontType.WEATHER_FORECAST) != null) {
                                        widgetConfig.getFontSize().put(WidgetFont.FontType.WEATHER_FORECAST, Math.round(widgetConfig.getFontSize().get(WidgetFont.FontType.WEATHER_FORECAST) / AppConfig.fontScale));
                                    }
                                    WidgetSupport.saveWidgetConfig(this, widgetClass, id, widgetConfig);
                                }
                            }
                        }
                    }
                }
                if (currentVersion < 55) {
                    // Overwrites the cached WeatherData in the "WeatherInDoubt" file with an empty
                    // string and resets the permission-check counter to 0.
                    SharedPreferences weatherCache = getSharedPreferences("WeatherInDoubt", Context.MODE_PRIVATE);
                    SharedPreferences.Editor cacheEditor = weatherCache.edit();
                    cacheEditor.putString("WeatherData", "");
                    cacheEditor.apply();
                    editor.putInt("pref.permission.check", 0);
                }
                // These removals, the preview deletion and the version write run after whichever
                // steps applied, on every migrating launch.
                editor.remove("Current-Version");
                editor.remove("V1.3-init");
                editor.remove("V1.2-init");
                editor.remove("V1.2.1-init");
                editor.remove("has_widget");
                // The preview path is the storage root, then the file separator, then
                // "sample.png". It is deleted only if it exists.
                File widgetPreview = new File(
                        new StringBuilder().append(DisplayUtils.getStorageRoot(this))
                                .append(File.separator).append("sample.png").toString()
                );
                if (widgetPreview.exists()) //noinspection ResultOfMethodCallIgnored
                    widgetPreview.delete();
                // Stored last and applied together with the remaining staged changes. A launch
                // that does not reach the apply below keeps the old code, so the steps run again
                // next time.
                editor.putInt("Current-Version-code", AppConfig.versionCode);
                editor.putBoolean("update_log_shown", isUpdation);
                editor.apply();
            }
        }
        //Setup app running environment
        AppUtils.scheduleWeatherUpdate(this);

        // Builds the repository from a network source for the configured domain and the database
        // helper singleton. requireNonNull throws if either value is null, which stops onCreate.
        WeatherRepository repository = new WeatherRepository(
                new WeatherNetworkDataSource(
                        Objects.requireNonNull(
                                getString(R.string.url_data_source_domain)
                        )
                ),
                Objects.requireNonNull(
                        SunnyDatabaseHelper.getInstance(this)
                )
        );
        // Starts a coroutine on the main dispatcher in a new scope using the default start mode,
        // so it is scheduled right away. The scope is not kept here, so nothing in this class
        // cancels it.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SunnyCoroutine(
                        repository, null, (byte) 18
                )
        );
        // Enqueues a one-time weather update job in addition to the schedule set up above.
        UpdateWeatherJob.enqueueOneTime(this);
        // The holder's context and notificationCenter fields are set before execute is called.
        TaggedHolder holder = new TaggedHolder((byte) 8, false);
        holder.context = this;
        holder.notificationCenter = NotificationManagerCompat.from(this);
        holder.execute();
    }
}
