/*
 * Shows the app's settings as one PreferenceActivity screen built from five preference XML files,
 * and reacts while resumed to changed values by restarting the app, rescheduling weather updates
 * or rebuilding notifications. onCreate fills the screen, binds list summaries through the shared
 * static summaryUpdater, turns off the premium-only options for non-premium users, fills the
 * weather station list from the database, and removes per-notification sound, vibration and
 * priority options on Android 8.0 and later. The toolbar field is assigned in the overridden
 * setContentView, which the PreferenceActivity base calls from super.onCreate, so onCreate can use
 * it afterwards. Nested preference screens open as dialogs; onPreferenceTreeClick and
 * setupDialogToolbar give each one its own toolbar. onResume registers the change listener and
 * onPause unregisters it, so onSharedPreferenceChanged only runs while the screen is in front.
 */
package com.evnelio.sunny;

import unnamed.AppUtils;
import com.evnelio.sunny.job.UpdateWeatherJob;
import unnamed.WeatherRepository;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.reflect.TypeToken;
import com.evnelio.sunny2.data.model.WeatherData;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import unnamed.ActionClickListener;
import unnamed.AboutClickListener;
import unnamed.Analytics;
import unnamed.WeatherStationDao;
import unnamed.AppSetup;
import unnamed.DialogShowListener;
import unnamed.DisplayUtils;
import unnamed.GsonHelper;
import unnamed.InsetsListener;
import unnamed.LocaleUtils;
import unnamed.ScreenClickListener;
import unnamed.SummaryUpdater;
import unnamed.SunnyDatabaseHelper;
import unnamed.TaggedHolder;
import unnamed.TaskHolder;
import unnamed.WidgetSettingsLoader;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * One static listener is shared by every bound preference, including those in the two nested
     * fragments, so it must keep no state for any single preference.
     */
    public static final SummaryUpdater summaryUpdater = new SummaryUpdater();
    public final AboutClickListener aboutClickListener = new AboutClickListener(this);
    /**
     * Assigned in onCreate. onSharedPreferenceChanged casts its field to SharedPreferences and its
     * value to Context, so it must not be used before onCreate runs.
     */
    public TaggedHolder preferenceHelper;

    /**
     * Assigned in setContentView from the inflated activity_settings layout, and read at the end
     * of onCreate.
     */
    public Toolbar toolbar;

    /**
     * Installs the shared summary listener, then calls it once with the stored value so the
     * summary is correct when the screen opens, not only after the first change.
     */
    public static void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(summaryUpdater);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                preference.getContext());
        // A missing key gives "". Only preferences stored as strings may be bound, because
        // SharedPreferences.getString throws ClassCastException when the key holds another type.
        String preferenceString = sharedPreferences.getString(preference.getKey(), "");
        summaryUpdater.onPreferenceChange(preference, preferenceString);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                AppSetup.wrapContext(
                        newBase,
                        LocaleUtils.getLocale(newBase)
                )
        );
    }

    // Puts a toolbar above the list of a nested preference screen's dialog.
    public final void setupDialogToolbar(PreferenceScreen preferenceScreen, Dialog dialog) {
        // The window is made full size and drawn behind transparent system bars, so the insets
        // listeners added below have to supply the padding.
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowCompat.setDecorFitsSystemWindows(window, false);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // android.R.id.list is the standard list id in a preference screen's layout. Without it,
        // or without a ViewGroup parent, the dialog is left unchanged.
        View listView = dialog.findViewById(android.R.id.list);

        if (listView != null) {
            ViewParent parent = listView.getParent();

            if (parent instanceof ViewGroup) {
                ViewGroup listParent = (ViewGroup)parent;

                View found = listParent.findViewById(R.id.action_bar);

                // When a view with R.id.action_bar already exists under the list's parent, nothing
                // is added, so showing the same dialog again does not stack a second toolbar.
                if (found == null) {
                    Toolbar dialogToolbar = (Toolbar)LayoutInflater
                            .from(this)
                            .inflate(R.layout.layout_toolbar, listParent, false);

                    dialogToolbar.setTitle(preferenceScreen.getTitle());
                    dialogToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_white_24);
                    dialogToolbar.setNavigationOnClickListener(new ActionClickListener(dialog, (byte) 9));

                    ViewCompat.setOnApplyWindowInsetsListener(dialogToolbar, new InsetsListener((byte) 16));

                    final ViewGroup.LayoutParams listParams = listView.getLayoutParams();

                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise. The list must therefore leave listParent before it goes into the
                    // new container.
                    listParent.removeView(listView);

                    LinearLayout container = new LinearLayout(this);
                    container.setOrientation(LinearLayout.VERTICAL);
                    container.addView(dialogToolbar);
                    // A height of 0 with weight 1 makes the list take all vertical space left
                    // below the toolbar.
                    container.addView(listView, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0,
                            1
                    ));

                    listParent.addView(container, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));

                    ViewCompat.setOnApplyWindowInsetsListener(listView, new InsetsListener((byte) 17));

                    // With clipToPadding off, list rows can scroll into the inset padding instead
                    // of being cut off at its edge.
                    if (listView instanceof ViewGroup) {
                        ((ViewGroup) listView).setClipToPadding(false);
                    }

                    // Insets are requested again so the listeners just attached get values now,
                    // not only at the next layout change.
                    listParent.requestApplyInsets();
                }
            }
        }
    }

    /**
     * Walks the preference tree depth-first. Each nested PreferenceScreen gets a
     * ScreenClickListener and is then searched itself. Other groups, such as categories, are
     * searched without a listener, and a null group does nothing. For example, a category holding
     * a screen that holds another screen gives two listeners.
     */
    public final void attachScreenClickListeners(PreferenceGroup preferenceScreen) {
        if (preferenceScreen != null) {
            for (int i = 0; i < preferenceScreen.getPreferenceCount(); ++i) {
                Preference preference = preferenceScreen.getPreference(i);
                if (preference instanceof PreferenceScreen) {
                    PreferenceScreen screen = (PreferenceScreen)preference;
                    ScreenClickListener listener = new ScreenClickListener(this, screen);
                    screen.setOnPreferenceClickListener(listener);
                    attachScreenClickListeners(screen);
                }
                else if (preference instanceof PreferenceGroup) {
                    attachScreenClickListeners((PreferenceGroup)preference);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void email2(View view) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resList = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY|PackageManager.GET_RESOLVED_FILTER);
        List<String> whitelist = new ArrayList<>();
        whitelist.add("com.evernote");
        whitelist.add("com.google.android.gm");
        List<Intent> targetShareIntents = new ArrayList<>();
        for (ResolveInfo resInfo : resList) {
            if (whitelist.contains(resInfo.activityInfo.packageName)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name));
                targetShareIntents.add(intent);
                String appName = resInfo.activityInfo.packageName;
            }
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, emailIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Title1");

        // EXTRA_INITIAL_INTENTS expects an array of intents, so the list is copied into one of the
        // same size. An empty list gives an empty array.
        Intent[] intentArray = new Intent[targetShareIntents.size()];
        for (int i=0; i<targetShareIntents.size(); i++) {
            intentArray[i] = targetShareIntents.get(i);
        }

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivity(chooserIntent);
    }

    @SuppressWarnings("unused")
    public void onAboutDialogClick(View view) {
        String action = "null";
        switch (view.getId()) {
            case R.id.about_terms:
                action = "terms";
                DisplayUtils.openUrl(this,getString(R.string.url_terms));
                break;
            case R.id.about_email:
                action = "email";
                final Intent _Intent = new Intent(android.content.Intent.ACTION_SENDTO);
                // A "mailto:" data URI with ACTION_SENDTO limits the chooser to apps that handle
                // email addresses. The recipient, subject and body come from string resources.
                _Intent.setData(Uri.parse("mailto:"));
                String[] to = {getString(R.string.contact_email)};
                _Intent.putExtra(Intent.EXTRA_EMAIL, to);
                _Intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject));
                _Intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_content));
                startActivity(
                        Intent.createChooser(
                                _Intent,
                                getString(R.string.contact_email_intent_title)
                        )
                );
                break;

            case R.id.about_credit:
                action = "credit";
                DisplayUtils.openUrl(this,getString(R.string.url_credit));
                break;

            case R.id.about_sunny:
                action = "about";
                DisplayUtils.openUrl(this,getString(R.string.url_sunny));
                break;
            case R.id.about_facebook:
                action = "facebook";
                // getPackageInfo throws NameNotFoundException when that package is not installed.
                // That exception, or any failure from startActivity, falls back to opening the web
                // page URL.
                try {
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_facebook_page_id))));
                }
                catch (Exception e) {
                    DisplayUtils.openUrl(this,getString(R.string.url_facebook_page));
                }
                break;
        }
        Analytics.logEvent(
                this,
                "ABOUT_ACTION",
                "open_url",
                action
        );
    }

    @Override
    public final void onBuildHeaders(List<Header> target) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate, so the content is laid out edge to edge
        // from the first pass.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        preferenceHelper = new TaggedHolder(this, (byte) 18);

        // A fresh empty root screen is set first. Each addPreferencesFromResource call then
        // appends one XML file's preferences to it, in the order written.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
        addPreferencesFromResource(R.xml.pref_general);
        addPreferencesFromResource(R.xml.pref_display);
        addPreferencesFromResource(R.xml.pref_notification);
        addPreferencesFromResource(R.xml.pref_data_sync);
        addPreferencesFromResource(R.xml.pref_about);

        // Each key must exist in one of the five loaded files, because findPreference returns null
        // for an unknown key and bindSummary would then throw.
        bindSummary(findPreference(getString(R.string.pref_key_language)));
        bindSummary(findPreference(getString(R.string.pref_key_sync)));
        bindSummary(findPreference(getString(R.string.pref_key_notification_priority)));
        bindSummary(findPreference(getString(R.string.pref_key_temperature_style)));
        bindSummary(findPreference(getString(R.string.pref_key_orientation)));
        bindSummary(findPreference(getString(R.string.pref_key_notification_icon_style)));
        bindSummary(findPreference(getString(R.string.pref_key_notification_warning_priority)));
        bindSummary(findPreference(getString(R.string.pref_key_notification_tip_priority)));
        bindSummary(findPreference(getString(R.string.pref_key_notification_theme)));

        // Both premium options are enabled only for premium users. For others, setChecked(false)
        // also writes false to storage when the preference is persistent, so an option turned on
        // earlier stays off.
        boolean premium = preferenceHelper.isPremium();

        Preference network = findPreference(getString(R.string.pref_key_pro_network_retrieve));
        if (network != null) {
            network.setEnabled(premium);
        }
        Preference wifi = findPreference(getString(R.string.pref_key_pro_network_wallpaper_wifi));
        if (wifi != null) {
            wifi.setEnabled(premium);
        }

        if (!premium) {
            CheckBoxPreference networkBox = (CheckBoxPreference)findPreference(getString(R.string.pref_key_pro_network_retrieve));
            networkBox.setChecked(false);

            CheckBoxPreference wifiBox = (CheckBoxPreference)findPreference(getString(R.string.pref_key_pro_network_wallpaper_wifi));
            wifiBox.setChecked(false);
        }

        findPreference(getString(R.string.pref_key_about_help)).setOnPreferenceClickListener(aboutClickListener);
        findPreference(getString(R.string.pref_key_about_about)).setOnPreferenceClickListener(aboutClickListener);
        findPreference(getString(R.string.pref_key_about_rate)).setOnPreferenceClickListener(aboutClickListener);
        findPreference(getString(R.string.pref_key_about_rate)).setOnPreferenceClickListener(aboutClickListener);
        findPreference(getString(R.string.pref_key_about_oss_license)).setOnPreferenceClickListener(aboutClickListener);

        ListPreference weatherStationPreference = (ListPreference)findPreference(getString(R.string.pref_key_weather_station));

        // A null selection and null arguments ask the DAO for its stations with no filter.
        SQLiteDatabase readDatabase = SunnyDatabaseHelper.getInstance(this).getReadableDatabase();
        List<WeatherStation> stations = new WeatherStationDao(readDatabase).queryStations(null, null);


        List<CharSequence> names = new ArrayList<>();
        List<CharSequence> values = new ArrayList<>();

        // Entry 0 always pairs the nearest-station label with the value "", the same default
        // bindSummary falls back to. With stations A (isCowin true), B and C, the entries become
        // [nearest, B, C] and the values become ["", B's code, C's code].
        names.add(getString(R.string.pref_weather_station_nearest));
        values.add("");

        if (stations != null) {
            for (WeatherStation station : stations) {
                if (!station.isCowin()) {
                    // Names and codes are added in step, so entry i and value i always refer to
                    // the same station.
                    if(LocaleUtils.isTraditionalChinese(this)) {
                        names.add(station.getChiName());
                    }
                    else {
                        names.add(station.getEngName());
                    }
                    values.add(station.getCode());
                }
            }

            // Runs only when the query returned a list; a null result leaves the entries from the
            // XML and binds no summary.
            weatherStationPreference.setEntries(names.toArray(new CharSequence[0]));
            weatherStationPreference.setEntryValues(values.toArray(new CharSequence[0]));
            bindSummary(weatherStationPreference);
        }

        // From Android 8.0 (API 26), notification importance, sound and vibration are set on
        // notification channels. These in-app options are therefore removed from the three
        // notification screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PreferenceScreen preferenceScreen = (PreferenceScreen)findPreference(getString(R.string.pref_key_notification_screen));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_priority)));


            preferenceScreen = (PreferenceScreen)findPreference(getString(R.string.pref_key_notification_warning_screen));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_warning_sound)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_warning_vibrate)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_warning_sound_uri)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_warning_priority)));

            preferenceScreen = (PreferenceScreen)findPreference(getString(R.string.pref_key_notification_tip_screen));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_tip_vibrate)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_tip_sound)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_tip_sound_uri)));
            preferenceScreen.removePreference(findPreference(getString(R.string.pref_key_notification_tip_priority)));
        }

        // Runs after the removals, so listeners are attached only to screens that remain in the
        // tree.
        attachScreenClickListeners(getPreferenceScreen());

        toolbar.setTitle(getTitle());
    }

    @Override
    public final View onCreateView(
            String name,
            @NonNull Context context,
            @NonNull AttributeSet attrs
    ) {
        // Returns whatever the base implementation creates, including null, so the framework falls
        // back to its default view inflation.
        View view = super.onCreateView(name, context, attrs);

        if (view != null) {
            return view;
        }

        return null;
    }

    @Override
    public final boolean onIsMultiPane() {
        int screenLayout = getResources().getConfiguration().screenLayout;
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
            // activities above it, rather than stacking a new copy.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Paired with the registration in onResume, so changes made while the screen is in the
        // background are not handled here.
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // super runs first. The nested screen's dialog may then be showing already, and gets its
        // toolbar at once, or it may not be showing yet, and then gets it from DialogShowListener
        // when it appears.
        boolean result = super.onPreferenceTreeClick(preferenceScreen, preference);

        if (preference instanceof PreferenceScreen) {
            final PreferenceScreen screen = (PreferenceScreen)preference;
            Dialog dialog = screen.getDialog();

            if (dialog != null) {
                if (dialog.isShowing()) {
                    setupDialogToolbar(screen, dialog);
                }
                else {
                    dialog.setOnShowListener(new DialogShowListener(this, screen, dialog));
                }
            }
        }

        return result;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so the listener is never added twice.
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        // The default is "a". Any value other than "l" or "p" leaves the orientation free.
        String orientation = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_key_orientation), "a");
        if (orientation.equals("l")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else if (orientation.equals("p")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(getString(R.string.pref_key_language))) {
            ((SharedPreferences) preferenceHelper.field).edit().putBoolean("registration_uploaded", false).apply();
            AppSetup.applyLanguage(this);
            // the stored weather's texts are in the old language: fetch them anew in the new one
            UpdateWeatherJob.enqueueOneTime(this);
            this.finish();
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
        else if (key.equals(getString(R.string.pref_key_sync))) {
            // The weather update is scheduled again using the new sync setting.
            AppUtils.scheduleWeatherUpdate(this);
        }
        else if (key.equals(getString(R.string.pref_key_orientation))) {
            // The orientation is applied in onResume.
        }
        else if (key.equals(getString(R.string.pref_key_use_main_activity1))) {
            // The activity finishes and the app's launch activity starts again, so the changed
            // setting takes effect from a clean start.
            this.finish();
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
        else if (key.equals(getString(R.string.pref_key_notification_weather_enabled))
                || key.equals(getString(R.string.pref_key_notification_expandable))
                || key.equals(getString(R.string.pref_key_notification_ongoing))
                || key.equals(getString(R.string.pref_key_notification_priority))
                || key.equals(getString(R.string.pref_key_notification_icon_style))
                || key.equals(getString(R.string.pref_key_notification_warning_enabled))
                || key.equals(getString(R.string.pref_key_notification_warning_expandable))
                || key.equals(getString(R.string.pref_key_notification_warning_priority))
                || key.equals(getString(R.string.pref_key_notification_warning_ongoing))
                || key.equals(getString(R.string.pref_key_notification_warning_notify_cancel))
                || key.equals(getString(R.string.pref_key_notification_warning_vibrate))
                || key.equals(getString(R.string.pref_key_notification_warning_sound))
                || key.equals(getString(R.string.pref_key_notification_tip_enabled))
                || key.equals(getString(R.string.pref_key_notification_tip_vibrate))
                || key.equals(getString(R.string.pref_key_notification_tip_sound))
                || key.equals(getString(R.string.pref_key_notification_tip_priority))
                || key.equals(getString(R.string.pref_key_notification_heat_enabled))
                || key.equals(getString(R.string.pref_key_notification_theme))
        ) {
            // Without cached weather data this branch does nothing at all, and no notification is
            // cancelled or rebuilt.
            WeatherData storeData = WeatherRepository.loadCached(this);
            if (storeData != null) {
                TaggedHolder helper = new TaggedHolder(this, storeData, (byte) 8);
                NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification ids 10 and 20 are cancelled both through WidgetSettingsLoader and
                // directly through the NotificationManager. Id 30 is cancelled after the tip ids
                // below, and id 70 after that.
                WidgetSettingsLoader.cancelNotification((Context) helper.value, 10);
                manager.cancel(10);
                WidgetSettingsLoader.cancelNotification((Context) helper.value, 20);
                manager.cancel(20);

                Context context = (Context) helper.value;

                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                // Tip notification ids are stored as a JSON map of string to integer. For example,
                // {"a":31,"b":32} cancels 31 and 32. The key is then emptied so the next pass
                // skips parsing.
                String json = sp.getString("tip_notification_ids", "");
                if (!json.isEmpty()) {
                    Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
                    GsonHelper gsonHelper = new GsonHelper();
                    Map<String, Integer> ids = (Map<String, Integer>) gsonHelper.fromJsonTyped(json, TypeToken.get(type));
                    for (int id : ids.values()) {
                        notificationManager.cancel(id);
                    }
                }

                notificationManager.cancel(30);
                sp.edit().putString("tip_notification_ids", "").apply();

                manager.cancel(70);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences((Context) helper.value);
                // Both previous-state strings are reset to empty in the same pass that cancels the
                // notifications.
                pref.edit().putString("previous_warning", "").apply();
                pref.edit().putString("heat_stress.previous", "").apply();

                SharedPreferences helperPreferences = (SharedPreferences) preferenceHelper.field;
                Context helperContext = (Context) preferenceHelper.value;
                // Each flag defaults to true when missing, and they are combined with OR. Weather
                // off with warning on still gives true, so updates stop only when all four flags
                // are false.
                boolean enabled = helperPreferences.getBoolean(helperContext.getString(R.string.pref_key_notification_weather_enabled), true);
                enabled |= helperPreferences.getBoolean(helperContext.getString(R.string.pref_key_notification_warning_enabled), true);
                enabled |= helperPreferences.getBoolean(helperContext.getString(R.string.pref_key_notification_tip_enabled), true);
                enabled |= helperPreferences.getBoolean(helperContext.getString(R.string.pref_key_notification_heat_enabled), true);

                if (enabled) {
                    // When any notification is on, the notifications are rebuilt from the cached
                    // data and the weather update is scheduled again.
                    helper.showNotifications();
                    AppUtils.scheduleWeatherUpdate(this);
                }
                else {
                    AppUtils.cancelWeatherUpdate(this);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        getTitle().toString();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The weather update is scheduled again each time the screen stops, whatever changed while
        // it was open.
        AppUtils.scheduleWeatherUpdate(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The throwaway LinearLayout only supplies layout parameters. Since attachToRoot is false,
        // the inflated layout stays detached until it becomes the window content.
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.activity_settings, new LinearLayout(this), false);
        toolbar = content.findViewById(R.id.action_bar);

        toolbar.setNavigationOnClickListener(new ActionClickListener(this, (byte) 8));

        ViewGroup contentWrapper = content.findViewById(R.id.content_wrapper);
        // The insets listener on the outer layout is handed the content wrapper, which receives
        // the page that layoutResID names.
        ViewCompat.setOnApplyWindowInsetsListener(content, new TaskHolder(this, contentWrapper, (byte) 12));
        LayoutInflater.from(this).inflate(layoutResID, contentWrapper, true);

        // The wrapped layout goes straight to the window, so the page inflated into
        // content_wrapper sits under the toolbar.
        getWindow().setContentView(content);
    }

    /**
     * Loads only the general preferences and binds the language summary through the same static
     * listener the activity uses.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            bindSummary(findPreference(getString(R.string.pref_key_language)));
        }
    }

    /**
     * Loads only the data sync preferences and binds the sync summary through the shared static
     * listener.
     */
    public static class DataSyncPreferenceFragment extends PreferenceFragment {
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_data_sync);
            bindSummary(findPreference(getString(R.string.pref_key_sync)));
        }
    }
}
