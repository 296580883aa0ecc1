/*
 * Shows a loop of radar frames (imageType 1) or satellite frames (imageType 2), chosen from the
 * IMAGE_TYPE intent extra. loadImages builds the timestamp and URL lists, clears requestCache and
 * starts one Glide request per URL, each delivered to a RadarFrameTarget. While frames load,
 * setLoading disables the slider, the play button and the range chips. startAnimation and
 * stopAnimation own a Timer that runs RadarTimerTask every second, and applyColorTheme recolours
 * the button and slider for the playing or stopped state. Radar mode also shows three
 * distance-range chips, whose initial choice comes from the pref_weather_distance preference.
 */
package com.evnelio.sunny2.image;

import android.graphics.drawable.Drawable;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.jsibbold.zoomage.ZoomageView;
import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.view.ViewCompat;
import kotlin.ranges.RangesKt;
import unnamed.TaskHolder;
import unnamed.Analytics;
import unnamed.GestureListener;
import unnamed.LoadingActivity;
import unnamed.PlayClickListener;
import unnamed.RadarCallback;
import unnamed.RadarFrameTarget;
import unnamed.RadarHelper;
import unnamed.RadarTimerTask;
import unnamed.RadarTouchListener;
import unnamed.RadarUrls;
import unnamed.SliderChangeListener;
import unnamed.SliderTouchListener;
import androidx.appcompat.app.ActionBar;
import unnamed.WeatherImageUtils;
import unnamed.DisplayUtils;
import unnamed.TaggedHolder;
import androidx.core.graphics.ColorUtils;

/**
 * แผนที่อุตุ/ภาพถ่ายดาวเทียม
 *
 */
public final class RadarImageActivity extends LoadingActivity {
    /**
     * Fallback for a missing IMAGE_TYPE extra; 0 is neither 2 nor a resource id, so it selects
     * radar mode.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Non-null only while animation runs; startAnimation calls stopAnimation before creating a new
     * one, so starting twice does not leave two timers running.
     */
    public Timer animationTimer;
    public MaterialButton playButton;
    public ImageView imageView;
    public TextView loadingText;
    public ProgressBar progressLoading;
    public ChipGroup chipGroupRange;
    public View hsvChips;
    /**
     * Distance index clamped to 0..2 in onCreate; it is passed to RadarUrls when building radar
     * URLs and picks the initially checked chip.
     */
    public int weatherDistance;
    public TaggedHolder prefsWrapper;
    // 1 = เรดาร์, 2 = ภาพถ่ายดาวเทียม
    public byte imageType;
    /**
     * Overwritten both by loadImages and by setLoading(true).
     */
    public Calendar lastLoadTime;
    /**
     * True only while onCreate checks the default chip programmatically.
     */
    public boolean updatingChips;
    /**
     * Replaced with a new list on every loadImages call, together with imageUrls.
     */
    public ArrayList timestamps;
    public Slider seekbar;
    public TextView radarImageName;
    public ArrayList imageUrls;
    public RadarHelper radarHelper;
    /**
     * Emptied at the start of every loadImages, so entries from the previous set of URLs are
     * dropped before new requests start.
     */
    public final ConcurrentHashMap requestCache = new ConcurrentHashMap<>();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        Slider slider = getSeekbar();
        // The slider, the play button and the chip group are enabled exactly when no load is in
        // progress.
        boolean enabled = !isLoading;
        slider.setEnabled(enabled);
        getPlayButton().setEnabled(enabled);
        chipGroupRange.setEnabled(enabled);
        // Starting a load stamps the time and shows the loading text and spinner; the early return
        // skips the hiding code below.
        if (isLoading) {
            lastLoadTime = Calendar.getInstance();

            loadingText.setVisibility(View.VISIBLE);
            progressLoading.setVisibility(View.VISIBLE);
            return;
        }
        loadingText.setVisibility(View.GONE);
        progressLoading.setVisibility(View.GONE);

        // คำนวณเวลาที่ใช้โหลด แต่ไม่ได้นำค่าไปใช้
        getTitle().toString();
        Calendar.getInstance().getTime().getTime();
        lastLoadTime.getTime().getTime();
    }

    /**
     * With no timer it skips cancellation but still resets the play icon, description and stopped
     * colours, so calling it repeatedly, as onDestroy and refresh do, is harmless.
     */
    public final void stopAnimation() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer.purge();
            animationTimer = null;
        }

        getPlayButton().setIcon(getDrawable(R.drawable.ic_action_play));
        getPlayButton().setContentDescription(getString(R.string.radar_play_content_description));

        applyColorTheme(false);
    }

    /**
     * Radar images are fitted whole (FitCenter), and every other type is cropped to fill (CenterCrop).
     */
    public final void loadImage(String url, boolean forceRefresh) {
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (imageType == 1) {
            request = request.transform(new FitCenter());
        } else {
            request = request.transform(new CenterCrop());
        }

        // A forced refresh bypasses both the disk cache and the memory cache, so the image is
        // fetched again from the network.
        if (forceRefresh) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }

        // The target is built with this activity and the URL it loaded, and receives the finished
        // drawable.
        request.into(new RadarFrameTarget(this, url));
    }

    public final List getImageUrls() {
        return imageUrls;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final MaterialButton getPlayButton() {
        return playButton;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        View mainContent = findViewById(R.id.coordinator_layout);
        TaskHolder insetsApplier = new TaskHolder(toolbar, this, (byte) 9);
        ViewCompat.setOnApplyWindowInsetsListener(mainContent, insetsApplier);

        prefsWrapper = new TaggedHolder(this, (byte) 18);

        seekbar = (Slider) findViewById(R.id.radar_image_seekbar);
        radarImageName = (TextView) findViewById(R.id.radar_image_name);
        loadingText = (TextView) findViewById(R.id.loading);
        progressLoading = (ProgressBar) findViewById(R.id.progress_loading);
        playButton = (MaterialButton) findViewById(R.id.fab);
        imageView = (ImageView) findViewById(R.id.radar_image);
        chipGroupRange = (ChipGroup) findViewById(R.id.chip_group_range);
        setHsvChips(findViewById(R.id.hsv_chips));

        getSeekbar().setEnabled(false);
        getPlayButton().setEnabled(false);

        // The wrapper built just above exposes its preferences through field.
        SharedPreferences prefs = (SharedPreferences) prefsWrapper.field;
        // Clamping keeps the index within 0..2: a stored 5 becomes 2, and a missing key gives 0.
        weatherDistance = RangesKt.coerceIn(prefs.getInt("pref_weather_distance", 0), 0, 2);

        radarHelper = new RadarHelper(this);

        // Radar is the default when there is no intent. With an intent, IMAGE_TYPE 2 or a value
        // equal to R.id.mtsat_image selects satellite, and anything else, including the
        // missing-extra 0, selects radar.
        imageType = 1;
        if (getIntent() != null) {
            int extraType = getIntent().getIntExtra("IMAGE_TYPE", DEFAULT_VALUE);
            if (extraType != 2 && extraType != R.id.mtsat_image) {
                Analytics.logEvent(this, "view", "radar_image", "Radar");
                getImageView().setTransitionName("weather_image_radar");
                getImageView().setContentDescription(getString(R.string.radar_map_content_description));
                imageType = 1;
            } else {
                imageType = 2;
                getImageView().setTransitionName("weather_image_mtsat");
                getImageView().setContentDescription(getString(R.string.satellite_map_content_description));
                Analytics.logEvent(this, "view", "radar_image", "Satellite");
            }
        }

        String[] rangeItems = getResources().getStringArray(R.array.weather_image_distance_range_array);
        int chipIdDefault = R.id.chip_64;
        int[] chipIds = {R.id.chip_64, R.id.chip_128, R.id.chip_256};
        // Chip labels are set only up to the array length, so chips beyond a shorter array keep
        // their layout text.
        for (int i = 0; i < 3; i++) {
            if (i < rangeItems.length) {
                ((Chip) findViewById(chipIds[i])).setText(rangeItems[i]);
            }
        }

        // Slider values 0..7 give eight positions, matching the 8 timestamps that loadImages
        // requests.
        getSeekbar().setValueTo(7.0F);
        getSeekbar().addOnChangeListener(new SliderChangeListener(this, (byte) 1));
        getSeekbar().addOnSliderTouchListener(new SliderTouchListener(this, (byte) 1));
        getSeekbar().setLabelFormatter(new RadarCallback(this));

        getPlayButton().setOnClickListener(new PlayClickListener(this));

        if (imageType == 1) {
            hsvChips.setVisibility(View.VISIBLE);

            // Index 0 keeps chip_64, 1 picks chip_128 and 2 picks chip_256.
            int range = RangesKt.coerceIn(weatherDistance, 0, 2);
            if (range != 0) {
                chipIdDefault = range != 1 ? R.id.chip_256 : R.id.chip_128;
            }

            // The default chip is checked before the change listener is attached, so the initial
            // selection does not reach that listener.
            updatingChips = true;
            chipGroupRange.check(chipIdDefault);
            updatingChips = false;
            chipGroupRange.setOnCheckedStateChangeListener(new RadarCallback(this));
        } else {
            hsvChips.setVisibility(View.GONE);
        }

        ImageView img = getImageView();
        // Gesture and touch handling is installed only when the layout supplies a ZoomageView.
        if (img instanceof ZoomageView) {
            ZoomageView zoomageView = (ZoomageView) img;
            GestureDetector detector = new GestureDetector(this, new GestureListener(this, (byte) 1));
            zoomageView.setOnTouchListener(new RadarTouchListener(detector, zoomageView, this, (byte) 1));
        }

        // Start in the stopped colour scheme and load frames through the normal caches.
        applyColorTheme(false);
        loadImages(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.typhoon, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        stopAnimation();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes with the shared-element return transition. Refresh stops playback and
        // reloads while bypassing caches. Any other item goes to the superclass.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_refresh) {
                return super.onOptionsItemSelected(item);
            }
            stopAnimation();
            loadImages(true);
            return true;
        }
        supportFinishAfterTransition();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title follows imageType and is reapplied on every resume.
        if (imageType == 2) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(R.string.word_weather_image_mtsat);
                return;
            }
        } else {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(R.string.word_weather_image_radar);
            }
        }
    }

    public final Slider getSeekbar() {
        return seekbar;
    }

    public final void loadImages(boolean isForceRefresh) {
        lastLoadTime = Calendar.getInstance();

        // Both modes request 8 timestamps; only radar URLs depend on weatherDistance.
        if (imageType == 1) {
            timestamps = RadarUrls.getTimestamps(8);
            imageUrls = RadarUrls.getImageUrls(this, timestamps, weatherDistance);
        } else {
            timestamps = WeatherImageUtils.getSatelliteTimestamps(8);
            imageUrls = WeatherImageUtils.getSatelliteImageUrls(this, timestamps);
        }

        requestCache.clear();

        // Loading starts before any request is issued, so the controls are disabled while frames
        // arrive.
        setLoading(true);

        // When DisplayUtils.canRefresh allows it, every URL is requested, walking from the last
        // index down to 0. Otherwise loading ends at once and a network-unavailable toast is
        // shown.
        if (DisplayUtils.canRefresh(this)) {
            for (int i = getImageUrls().size() - 1; i >= 0; i--) {
                loadImage((String) getImageUrls().get(i), isForceRefresh);
            }
            return;
        }
        setLoading(false);
        Toast.makeText(this, R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
    }

    public final void startAnimation() {
        stopAnimation();

        animationTimer = new Timer();
        // The first tick comes after one second and then every second at a fixed rate; the task
        // runs on the Timer's own background thread, not the UI thread.
        animationTimer.scheduleAtFixedRate(new RadarTimerTask(this), 1000L, 1000L);

        getPlayButton().setIcon(getDrawable(R.drawable.ic_action_pause));
        getPlayButton().setContentDescription(getString(R.string.radar_pause_content_description));

        applyColorTheme(true);
    }

    /**
     * A theme attribute that refers to a resource is looked up with getColor, and an inline colour
     * is returned directly from tv.data. If the theme lacks the attribute, the fallback colour
     * resource is used.
     */
    public final int resolveColor(int attr, int fallbackColor) {
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(attr, tv, true)) {
            if (tv.resourceId != 0) {
                return getColor(tv.resourceId);
            }
            return tv.data;
        }
        return getColor(fallbackColor);
    }

    public final void setHsvChips(View v) {
        hsvChips = v;
    }

    /**
     * Playing gives a solid primary button with an onPrimary icon, a primary thumb and active
     * track, and an inactive track at alpha 61 of 255, about 24 percent. Stopped gives a faint
     * primary button with a primary icon, and a slider in onSurface at alpha 97, about 38 percent,
     * with its inactive track at 31, about 12 percent.
     */
    public final void applyColorTheme(boolean isPlaying) {
        int primaryColor = resolveColor(R.attr.colorPrimary, R.color.notification_accent_color);
        int onPrimary = resolveColor(R.attr.colorOnPrimary, R.color.white);
        int surface = resolveColor(R.attr.colorSurface, R.color.white);
        int onSurface = resolveColor(R.attr.colorOnSurface, R.color.grey_800);

        if (isPlaying) {
            getPlayButton().setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            getPlayButton().setIconTint(ColorStateList.valueOf(onPrimary));

            getSeekbar().setTrackActiveTintList(ColorStateList.valueOf(primaryColor));
            getSeekbar().setThumbTintList(ColorStateList.valueOf(primaryColor));
            int heim = ColorUtils.setAlphaComponent(primaryColor, 61);
            getSeekbar().setTrackInactiveTintList(ColorStateList.valueOf(heim));
            return;
        }
        int back1 = ColorUtils.setAlphaComponent(primaryColor, 31);
        // compositeColors blends the 12-percent primary onto the surface colour, which gives the
        // button an opaque tint instead of a see-through one.
        int back2 = ColorUtils.compositeColors(back1, surface);
        getPlayButton().setBackgroundTintList(ColorStateList.valueOf(back2));
        getPlayButton().setIconTint(ColorStateList.valueOf(primaryColor));

        int newColor = ColorUtils.setAlphaComponent(onSurface, 97);
        getSeekbar().setTrackActiveTintList(ColorStateList.valueOf(newColor));
        getSeekbar().setThumbTintList(ColorStateList.valueOf(newColor));
        int hem = ColorUtils.setAlphaComponent(onSurface, 31);
        getSeekbar().setTrackInactiveTintList(ColorStateList.valueOf(hem));
    }
}
