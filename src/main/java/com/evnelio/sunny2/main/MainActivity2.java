/*
 * Runs the main weather screen. onCreate applies the stored locale, builds a shared preference
 * holder, the weather loader and a WeatherUpdateHolder, wires the header views and the Epoxy
 * controller, and then handles startup tasks: the update log, the purchase check or premium state,
 * the update coroutine and the background schedule. bindWeather takes a WeatherVo and pushes radar
 * and satellite image URLs, time labels, preferences and forecast data into the controller and the
 * header views. The later callbacks read fields that onCreate assigns, and most of those reads
 * throw if a field is still null. onStart and onStop register and unregister one receiver instance
 * as a pair, and onResume applies the orientation preference.
 */
package com.evnelio.sunny2.main;

import unnamed.AppUtils;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.Typed2EpoxyController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;
import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import unnamed.Analytics;
import unnamed.ActionClickListener;
import unnamed.AppBroadcastReceiver;
import unnamed.BaseActivity;
import unnamed.DateFormats;
import unnamed.DisplayUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.GooglePurchaser;
import unnamed.ImageInfo;
import unnamed.HeaderPhotoTarget;
import unnamed.InsetsListener;
import unnamed.LocaleUtils;
import unnamed.OffsetListener;
import unnamed.ChipOrder;
import unnamed.PermissionsChecker;
import unnamed.PurchaseView;
import unnamed.RadarConfig;
import unnamed.ReportOwner;
import unnamed.ResumeRunnable;
import unnamed.ScreenshotSharer;
import unnamed.StationDataSource;
import unnamed.TaggedHolder;
import unnamed.ViewPostRunnable;
import unnamed.WeatherIconMapper;
import unnamed.WeatherImageUtils;
import unnamed.WeatherLoader2;
import unnamed.WeatherLocationResolver;
import unnamed.WeatherUpdateCoroutine;
import unnamed.WeatherUpdateHolder;
import unnamed.WeatherVo;

public final class MainActivity2 extends BaseActivity implements PurchaseView {

    public static final int NO_VALUE = 0;
    /**
     * Registered for local broadcasts in onStart and unregistered in onStop. The same instance is
     * used both times, so unregistering removes exactly what was registered. The byte argument is
     * passed as given.
     */
    public final AppBroadcastReceiver dataReceiver = new AppBroadcastReceiver(this, (byte) 6);
    /**
     * Returned by getHostActivity, so PurchaseView callers receive this activity itself.
     */
    public final MainActivity2 activity = this;

    public String appName;

    public TextView attributionView;

    /**
     * Set by each bindWeather call and read back there. It stays null until the first call.
     */
    public WeatherVo currentWeather;

    public PermissionsChecker permissionChecker;
    /**
     * Created in onCreate. It runs the startup checks and the update coroutine, and serves the
     * refresh menu item.
     */
    public WeatherUpdateHolder viewModel;
    /**
     * Created before the loader and the WeatherUpdateHolder because both receive it. onResume and
     * bindWeather read preferences through it.
     */
    public TaggedHolder preferenceWrapper;
    public ImageSwitcher weatherImageSwitcher;
    public View loadingView;
    public ImageView weatherNowIconView;
    public TextView temperatureView;
    /**
     * Assigned in onCreate before anything calls setPremiumState or bindWeather. Both of those
     * methods throw when it is still null.
     */
    public MainEpoxyController controller;

    /**
     * This stores the new premium state, reschedules the background update (its network rule follows
     * the premium state) and pushes the flag to the controller. It
     * throws if it is called before onCreate has assigned the controller.
     */
    @Override
    public final void setPremiumState(boolean premium) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The old value must be read before the write below. Reading it afterwards would make
        // wasPremium always equal premium, and the change check would never fire.
        boolean wasPremium = defaultSharedPreferences.getBoolean("iab_premium", false);
        defaultSharedPreferences.edit().putBoolean("iab_premium", premium).apply();
        // The network preference is overwritten only when the premium state really changes.
        // Repeated calls with the same state therefore leave the user's own setting alone.
        if (wasPremium != premium) {
            defaultSharedPreferences.edit().putBoolean(getString(R.string.pref_key_pro_network_retrieve), premium).apply();
        }
        // This runs after both preference writes, so the schedule sees the new premium state.
        AppUtils.scheduleWeatherUpdate(this);
        MainEpoxyController mainEpoxyController = this.controller;
        if (mainEpoxyController != null) {
            mainEpoxyController.setPremiumVersion(premium);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }


    /**
     * Fulfils PurchaseView by handing back the stored reference to this activity.
     */
    @Override
    public final Activity getHostActivity() {
        return this.activity;
    }

    /**
     * Skips loading when DisplayUtils.canRefresh is false or the URL is empty. The Glide signature
     * is keyed on imageInfo.model, so a new model forces a fresh load even when the URL is
     * unchanged.
     */
    public final void loadImage(ImageInfo imageInfo) {
        String str = imageInfo.url;
        if (DisplayUtils.canRefresh(this) && str.length() > 0) {
            Glide.with(this).load(str).signature(new ObjectKey(imageInfo.model))
                    .into(new HeaderPhotoTarget(this, imageInfo, (byte) 0));
        }
    }

    /**
     * Stores the weather and rebuilds the controller inputs: the newest radar slot URL and time,
     * the newest satellite URL and time, the community-station flag and the chip order. When the
     * weather is not null, it also sets chart data, calls setData and updates the temperature, the
     * icon and the blurred icon shadow.
     */
    public final void bindWeather(WeatherVo weatherVo) {
        this.currentWeather = weatherVo;

        // latest 12-minute slot at least 10 minutes ago, followed by the seven slots before it
        Calendar radarCalendar = Calendar.getInstance(TimeZone.getTimeZone("Hongkong"));
        // For example, at 14:37 this gives 14:27, and the next line
        // rounds it down to 14:24. The list then holds 14:24, 14:12, 14:00, 13:48 and so on, eight
        // entries in all. Seconds are not cleared, but the yyyyMMddHHmm format drops them.
        radarCalendar.add(Calendar.MINUTE, -10);
        radarCalendar.set(Calendar.MINUTE, (radarCalendar.get(Calendar.MINUTE) / 12) * 12);
        ArrayList<Calendar> calendarList = new ArrayList<>();
        // Each entry is a clone because add() changes the shared calendar. Without the clone, all
        // eight entries would point to one object holding the last, earliest time.
        for (int i = 0; i < 8; i++) {
            calendarList.add((Calendar) radarCalendar.clone());
            radarCalendar.add(Calendar.MINUTE, -12);
        }

        // The formatter uses the same zone as the calendars. Otherwise the device zone would shift
        // the digits that go into the URL.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        simpleDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("Hongkong"));

        // For a collection, the initial capacity is its size, here 8.
        ArrayList<String> radarUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(calendarList, 10));
        for (Calendar calendar : calendarList) {
            String radarUrlPattern = getString(R.string.url_radar_image_pattern);
            Object[] radarArgs = new Object[3];
            // The first two pattern placeholders both receive the first host. The third receives
            // the slot formatted as yyyyMMddHHmm.
            radarArgs[0] = RadarConfig.hosts[0];
            radarArgs[1] = RadarConfig.hosts[0];
            radarArgs[2] = simpleDateFormat.format(calendar.getTime());
            radarUrls.add(String.format(radarUrlPattern, radarArgs));
        }
        // Index 0 holds the newest slot, the one 10 or more minutes back and rounded down to 12
        // minutes.
        String radarImageUrl = radarUrls.get(0);

        // The satellite times come from WeatherImageUtils and are formatted in GMT, unlike the
        // radar times.
        ArrayList<Calendar> satelliteTimes = WeatherImageUtils.getSatelliteTimestamps(8);
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyyMMddHHmm");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        ArrayList<String> mtsatUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(satelliteTimes, 10));
        for (Calendar satelliteTime : satelliteTimes) {
            String mtsatUrlPattern = getString(R.string.url_mtsat_image_pattern);
            Object[] mtsatArgs = new Object[1];
            String format = gmtFormat.format(satelliteTime.getTime());
            mtsatArgs[0] = format;
            mtsatUrls.add(String.format(mtsatUrlPattern, mtsatArgs));
        }
        // Only the first, newest satellite URL goes to the controller.
        String mtsatImageUrl = mtsatUrls.get(0);

        MainEpoxyController mainEpoxyController = this.controller;
        if (mainEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        mainEpoxyController.setRadarImageUrl(radarImageUrl);
        MainEpoxyController mainEpoxyController2 = this.controller;
        if (mainEpoxyController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        mainEpoxyController2.setMtsatImageUrl(mtsatImageUrl);
        MainEpoxyController mainEpoxyController3 = this.controller;
        if (mainEpoxyController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        DateFormat dateFormat = DateFormats.timeFormat;
        // Builds the radar slot again with the same minus-10, round-down-to-12 rule. Its first
        // entry becomes the radar time label, formatted with DateFormats.timeFormat.
        Calendar radarSlot = Calendar.getInstance(TimeZone.getTimeZone("Hongkong"));
        radarSlot.add(Calendar.MINUTE, -10);
        radarSlot.set(Calendar.MINUTE, (radarSlot.get(Calendar.MINUTE) / 12) * 12);
        ArrayList arrayList = new ArrayList();
        arrayList.add((Calendar) radarSlot.clone());
        radarSlot.add(Calendar.MINUTE, -12);
        Object obj = arrayList.get(0);

        String radarTimeText = dateFormat.format(((Calendar) obj).getTime());

        mainEpoxyController3.setRadarTime(radarTimeText);
        MainEpoxyController mainEpoxyController4 = this.controller;
        if (mainEpoxyController4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        // The satellite label uses the first of a single requested timestamp, formatted with the
        // same time format as the radar label.
        String mtsatTimeText = dateFormat.format(((Calendar) WeatherImageUtils.getSatelliteTimestamps(1).get(0)).getTime());
        mainEpoxyController4.setMtsatTime(mtsatTimeText);
        MainEpoxyController mainEpoxyController5 = this.controller;
        if (mainEpoxyController5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        TaggedHolder taggedHolder = this.preferenceWrapper;
        if (taggedHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceWrapper");
            throw null;
        }
        // The holder keeps a Context as value and SharedPreferences as field. The
        // community-station preference defaults to false.
        mainEpoxyController5.setUseCommunityStation(((SharedPreferences) taggedHolder.field).getBoolean(((Context) taggedHolder.value).getString(R.string.pref_key_use_community_station), false));
        MainEpoxyController mainEpoxyController6 = this.controller;
        if (mainEpoxyController6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        // ChipOrder.load reads the saved chip order so that the controller lays chips out the same
        // way on every bind.
        mainEpoxyController6.setOrderList(ChipOrder.load(this));

        // When bindWeather receives null, only the image, time and preference inputs reach the
        // controller. The charts, the data and the header views keep their previous content.
        WeatherVo weather = this.currentWeather;
        if (weather != null) {
            MainEpoxyController mainEpoxyController7 = this.controller;
            if (mainEpoxyController7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // The chart setters run before setData. A rebuild started by setData therefore already
            // sees the new chart data.
            mainEpoxyController7.setForecastChartVo(weather.forecastChartVo);
            MainEpoxyController mainEpoxyController8 = this.controller;
            if (mainEpoxyController8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            mainEpoxyController8.setHourForecastChartVo(weather.hourForecastChartVo);
            Typed2EpoxyController typed2EpoxyController = this.controller;
            if (typed2EpoxyController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // This passes the weather and false as the two typed inputs. In Epoxy's
            // Typed2EpoxyController, setData triggers a model rebuild.
            typed2EpoxyController.setData(weather, Boolean.FALSE);
            TextView textView = this.temperatureView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("temperatureView");
                throw null;
            }
            textView.setText(weather.temperature);
            // The one resource id from WeatherIconMapper feeds both the tinted icon and its shadow
            // copy.
            int iconRes = WeatherIconMapper.iconFor(weather.weather);
            ImageView imageView = this.weatherNowIconView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weatherNowIconView");
                throw null;
            }
            imageView.setImageResource(iconRes);
            ImageView imageView2 = this.weatherNowIconView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weatherNowIconView");
                throw null;
            }
            // SRC_IN paints the icon white while keeping its own alpha.
            imageView2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ImageView iconShadowView = (ImageView) findViewById(R.id.iv_weather_now_icon_shadow);
            iconShadowView.setImageResource(iconRes);
            // RenderEffect exists only from API 31. Older devices show the shadow as an unblurred
            // copy of the icon.
            if (Build.VERSION.SDK_INT >= 31) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                // The blur radius is 8 on both axes. CLAMP extends the edge pixels instead of
                // leaving the blur's borders transparent.
                iconShadowView.setRenderEffect(RenderEffect.createBlurEffect(8.0f, 8.0f, tileMode));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The locale is applied before super.onCreate and setContentView. The inflated layout and
        // strings then resolve in the chosen language.
        Locale locale = LocaleUtils.getLocale(this);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        Resources resources2 = getResources();

        resources2.updateConfiguration(configuration, resources2.getDisplayMetrics());
        // Edge-to-edge is enabled before the content view is set. The insets listener attached
        // below then receives the system bar insets to apply.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main2);

        TaggedHolder taggedHolder = new TaggedHolder(this, (byte) 18);
        this.preferenceWrapper = taggedHolder;

        // The location provider is one for the app; a later onCreate in the same process reuses it.
        ReportOwner reportOwner = ReportOwner.getInstance(this);
        StationDataSource stationDataSource = StationDataSource.create(this);
        WeatherLocationResolver weatherLocationResolver = WeatherLocationResolver.create(this);
        TaggedHolder taggedHolder2 = this.preferenceWrapper;
        // These nested checks always pass, because the holder was assigned just above. The throw
        // branches at the end only handle a null holder.
        if (taggedHolder2 != null) {
            WeatherLoader2 weatherLoader = new WeatherLoader2(this, taggedHolder2, reportOwner, stationDataSource, weatherLocationResolver);
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            TaggedHolder taggedHolder3 = this.preferenceWrapper;
            if (taggedHolder3 != null) {
                this.viewModel = new WeatherUpdateHolder(scope, this, weatherLoader, taggedHolder3);
                this.permissionChecker = new PermissionsChecker(this);
                setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                View progressBar = findViewById(R.id.loading_view);

                this.loadingView = progressBar;
                this.weatherNowIconView = findViewById(R.id.iv_weather_now_icon);

                this.temperatureView = findViewById(R.id.tv_temperature);

                TextView textView = findViewById(R.id.tv_attribution);
                this.attributionView = textView;
                // The attribution text and the image switcher both get ActionClickListener, each
                // with a different byte tag.
                textView.setOnClickListener(new ActionClickListener(this, (byte) 0));
                final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
                AppBarLayout appBarLayout = findViewById(R.id.appbar);
                // The listener receives the collapsing toolbar so that it can react to app bar
                // offset changes.
                appBarLayout.addOnOffsetChangedListener(new OffsetListener(this, collapsingToolbarLayout));

                String string = getString(R.string.app_name);

                this.appName = string;
                EpoxyRecyclerView recyclerView = findViewById(R.id.recycler_view);
                View cl_main = findViewById(R.id.cl_main);
                // Window insets on the root view are handed to a listener that holds the recycler
                // view and the app bar.
                InsetsListener insetsListener = new InsetsListener(recyclerView, this, appBarLayout, (byte) 7);
                ViewCompat.setOnApplyWindowInsetsListener(cl_main, insetsListener);
                // Posting defers this work until the root view has been attached and laid out.
                cl_main.post(new ViewPostRunnable(cl_main, this, appBarLayout, (byte) 8));
                View weatherImageView = findViewById(R.id.vs_weather_image);
                ImageSwitcher imageSwitcher = (ImageSwitcher) weatherImageView;
                // The switcher cross-fades between header photos using the platform fade
                // animations.
                imageSwitcher.setInAnimation(this, android.R.anim.fade_in);
                imageSwitcher.setOutAnimation(this, android.R.anim.fade_out);
                imageSwitcher.setOnClickListener(new ActionClickListener(this, (byte) 1));

                this.weatherImageSwitcher = (ImageSwitcher) weatherImageView;
                Object obj3 = MainEpoxyController.Companion;
                Resources resources = getResources();
                // The controller is built with the resources and this activity, then attached to
                // the recycler. It is assigned to the field before setPremiumState runs below.
                MainEpoxyController mainEpoxyController = new MainEpoxyController(Objects.requireNonNull(resources), this);
                this.controller = mainEpoxyController;
                EpoxyRecyclerView findViewById4 = findViewById(R.id.recycler_view);
                if (mainEpoxyController != null) {
                    findViewById4.setController(mainEpoxyController);
                    WeatherUpdateHolder weatherUpdateHolder = this.viewModel;
                    if (weatherUpdateHolder != null) {
                        MainActivity2 mainActivity2 = weatherUpdateHolder.activity;
                        TaggedHolder taggedHolder4 = weatherUpdateHolder.preferenceWrapper;

                        SharedPreferences secondaryPreferences = (SharedPreferences) taggedHolder4.field;
                        // When the flag is set, the update log dialog is shown once and the flag
                        // is reset to false. Later launches then skip it.
                        if (secondaryPreferences.getBoolean("update_log_shown", false)) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity2)
                                    .setTitle(R.string.update_log_title).setMessage(R.string.update_log_content);

                            dialogBuilder.setPositiveButton(R.string.btn_ok, null);
                            dialogBuilder.show();
                            secondaryPreferences.edit().putBoolean("update_log_shown", false).apply();
                        }

                        Calendar calendar = Calendar.getInstance();
                        // With the default of 0, the first launch passes the check, because the
                        // current time is far beyond ten days after the epoch.
                        long lastCheckTime = secondaryPreferences.getLong("LAST_IN_APP_CHECK_DATE", 0);
                        // purchases are queried again after ten days
                        long nextCheckTime = lastCheckTime + 864000000;
                        long time = calendar.getTime().getTime();
                        // Example: if the last check was at time T, a launch at T plus 11 days
                        // queries purchases and stores the new time. A launch at T plus 3 days
                        // takes the else branch instead.
                        if (time > nextCheckTime) {
                            new GooglePurchaser(mainActivity2).checkPurchases(null);
                            long now = calendar.getTime().getTime();
                            secondaryPreferences.edit().putLong("LAST_IN_APP_CHECK_DATE", now).apply();
                        } else {
                            boolean isPremium = taggedHolder4.isPremium();
                            // This reapplies the premium state that the holder reports. It relies
                            // on the controller assigned above, and moving it earlier would throw.
                            mainActivity2.setPremiumState(isPremium);
                        }
                        // The update coroutine runs in the lifecycle scope, so it is cancelled
                        // when this activity is destroyed.
                        BuildersKt.launch(weatherUpdateHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new WeatherUpdateCoroutine(weatherUpdateHolder, null));
                        // isBackgroundRestricted needs API 28. On a restricted device, a dialog
                        // explains the restriction once per onCreate.
                        if (Build.VERSION.SDK_INT >= 28) {
                            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager.isBackgroundRestricted()) {
                                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this,
                                        R.style.Theme_MaterialComponents_DayNight_Dialog);
                                String string2 = getString(R.string.msg_background_restricted);
                                materialAlertDialogBuilder.setMessage(string2);
                                materialAlertDialogBuilder.setPositiveButton(R.string.btn_ok, null);
                                materialAlertDialogBuilder.show();
                            }
                        }
                        // Background updates are scheduled on every onCreate, after any premium
                        // state change above.
                        AppUtils.scheduleWeatherUpdate(this);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferenceWrapper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceWrapper");
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before super so that the base class sees the populated menu.
        getMenuInflater().inflate(R.menu.main2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // onDestroy reads viewModel only to require that it exists. It throws when onCreate did
        // not finish assigning it.
        WeatherUpdateHolder weatherUpdateHolder = this.viewModel;
        if (weatherUpdateHolder != null) {
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The menu title is logged before dispatch, including for items handled by the default
        // branch. Items without a title are not logged.
        CharSequence title = menuItem.getTitle();
        if (title != null) {
            Analytics.logEvent(this, "ui_action", "menu_press", title.toString());
        }
        switch (menuItem.getItemId()) {

            case R.id.menu_buy_pro:
                startActivity(new Intent(this, PurchaseActivity.class));
                return true;

            case R.id.menu_feedback:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The address,
                // subject and body come from string resources.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_content));
                startActivity(Intent.createChooser(intent, getString(R.string.contact_email_intent_title)));
                return true;

            case R.id.menu_permission:
                PermissionsChecker permissionChecker = this.permissionChecker;
                if (permissionChecker != null) {
                    // The intro screen opens only when some permission is missing. The item counts
                    // as handled either way.
                    if (!permissionChecker.allGranted()) {
                        startActivity(new Intent(this, IntroActivity.class));
                    }
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("permissionChecker");
                throw null;

            case R.id.menu_preference:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            case R.id.menu_rearrange:
                startActivity(new Intent(this, RearrangeActivity.class));
                return true;

            case R.id.menu_refresh:
                WeatherUpdateHolder weatherUpdateHolder = this.viewModel;
                if (weatherUpdateHolder != null) {
                    // The refresh item triggers a reload through the WeatherUpdateHolder with true
                    // as its argument.
                    weatherUpdateHolder.reload(true);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;

            case R.id.menu_share:
                // The share item captures the whole cl_main root view and shares it with this
                // activity as host.
                ScreenshotSharer screenshotSharer = new ScreenshotSharer((byte) 11);
                View findViewById = findViewById(R.id.cl_main);

                screenshotSharer.captureView(findViewById, this);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem buyProItem;
        // The base result is kept and returned unchanged. The visibility changes below only add to
        // it.
        boolean onPrepareOptionsMenu = super.onPrepareOptionsMenu(menu);

        if (menu != null) {
            // Reads the same key that setPremiumState writes, so the buy-pro item is hidden once
            // the user is premium.
            boolean isPremium = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("iab_premium", false);
            if (isPremium && (buyProItem = menu.findItem(R.id.menu_buy_pro)) != null) {
                buyProItem.setVisible(false);
            }
            PermissionsChecker permissionChecker = this.permissionChecker;
            if (permissionChecker != null) {
                // This code only sets the permission item visible and never hides it. Its default
                // visibility comes from the menu resource.
                if (!permissionChecker.allGranted()) {
                    MenuItem permissionItem = menu.findItem(R.id.menu_permission);
                    if (permissionItem != null) {
                        permissionItem.setVisible(true);
                    }
                }
                return onPrepareOptionsMenu;
            }
            Intrinsics.throwUninitializedPropertyAccessException("permissionChecker");
            throw null;
        }
        return onPrepareOptionsMenu;
    }

    @Override
    public final void onResume() {
        super.onResume();
        TaggedHolder taggedHolder = this.preferenceWrapper;
        if (taggedHolder != null) {
            SharedPreferences secondaryPreferences = (SharedPreferences) taggedHolder.field;
            Context primaryContext = (Context) taggedHolder.value;
            // The orientation is re-read on each resume, so a change made in settings takes effect
            // when the user returns.
            String string = secondaryPreferences.getString(primaryContext.getString(R.string.pref_key_orientation), "a");
            // "l" locks to landscape, "p" to portrait, anything else leaves the orientation free
            if (!Intrinsics.areEqual(string, "l")) {
                if (Intrinsics.areEqual(string, "p")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            } else {
                // Either landscape direction. The preference defaults to "a".
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            View view = this.loadingView;
            if (view != null) {
                // Posting to the loading view runs the resume work after the view's pending layout
                // and messages.
                Runnable resumeRunnable = new ResumeRunnable(this, (byte) 24);

                view.post(resumeRunnable);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceWrapper");
        throw null;
    }

    @Override
    public final void onStart() {
        IntentFilter intentFilter;
        super.onStart();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        // Only local broadcasts with this action reach dataReceiver while the activity is started.
        intentFilter = new IntentFilter("com.evnelio.sunny.data.new");

        LocalBroadcastManager broadcastManager = instance;
        broadcastManager.registerReceiver(this.dataReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering in onStop matches the registration in onStart, so the receiver gets no
        // data while the activity is not visible.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.dataReceiver);
    }
}
