/*
 * Shows the camera photos of one weather station, looked up by a code from the launching intent
 * or, failing that, the saved state. loadPhotos inflates one row per comma-separated camera code
 * and has Glide load an image whose URL holds the code, its upper-case form and a 10-minute time
 * bucket. onCreate must set mainLayout, glide and station before the first loadPhotos call. The
 * refresh menu item reloads with Glide's caches bypassed, and onSaveInstanceState stores the
 * station code under the same key the intent uses.
 */
package com.evnelio.sunny2.station;

import android.util.Log;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import kotlin.text.StringsKt;
import java.util.Collections;
import unnamed.ImageListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingActivity;
import unnamed.SunnyDatabaseHelper;
import androidx.appcompat.app.ActionBar;
import unnamed.TaskHolder;

public final class StationPhotoViewActivity extends LoadingActivity {

    public static final int DEFAULT_VALUE = 0;
    public WeatherStation station;
    public RequestManager glide;
    public LinearLayout mainLayout;

    /**
     * Rebuilds the list, removing existing rows first so a reload doesn't duplicate them. Codes
     * are split on "," with no trimming, so "ab, cd" yields "ab" and " cd". A null photo code
     * gives no rows.
     */
    public final void loadPhotos(boolean refresh) {
        ViewGroup mainLayout = this.mainLayout;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            throw null;
        }
        mainLayout.removeAllViews();
        WeatherStation station = this.station;
        if (station == null) {
            Intrinsics.throwUninitializedPropertyAccessException("station");
            throw null;
        }
        String cameraCodes = station.getPhotoCode();
        Iterator iterator = (cameraCodes != null ? StringsKt.split(cameraCodes, new String[]{","}, false, 0) : Collections.emptyList()).iterator();
        while (iterator.hasNext()) {
            String code = (String) iterator.next();
            Log.d("StationPhotoViewActivity", code);
            LayoutInflater layoutInflater = getLayoutInflater();
            LinearLayout parent = this.mainLayout;
            if (parent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
                throw null;
            }
            View view = layoutInflater.inflate(R.layout.view_station_photo, parent, false);
            ImageView photoView = (ImageView) view.findViewById(R.id.iv_photo);
            TextView nameView = (TextView) view.findViewById(R.id.tv_station_name);
            // the last argument changes every 10 minutes so the image URL refreshes
            String url = getString(R.string.url_station_image_pattern, code, code.toUpperCase(Locale.ROOT),
                    String.valueOf(new Date().getTime() / 600000L));
            RequestManager glide = this.glide;
            if (glide == null) {
                Intrinsics.throwUninitializedPropertyAccessException("glide");
                throw null;
            }
            // The listener is given the row's name view and the code, so each request's outcome is
            // tied to its own row.
            RequestBuilder<Drawable> request = glide.load(url).addListener(new ImageListener(this, nameView, code));
            // The URL stays the same for each 10-minute window, which is 600000 ms. On refresh,
            // disk caching is turned off and the memory cache skipped, so a photo taken within the
            // same window is fetched again rather than served from cache.
            if (refresh) {
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            }
            request.into(photoView);
            ViewGroup layout = this.mainLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
                throw null;
            }
            layout.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_station_photo_view);
        View layoutView = findViewById(R.id.ll_main);
        layoutView.getClass();
        mainLayout = (LinearLayout) layoutView;
        // The intent extra takes priority; the saved bundle is used only when the extra is missing
        // or blank.
        String stationCode = getIntent().getStringExtra("StationPhotoView.station_code");
        if (stationCode == null || StringsKt.isBlank(stationCode)) {
            if (bundle != null) {
                stationCode = bundle.getString("StationPhotoView.station_code");
            } else {
                stationCode = null;
            }
        }
        // Without a code there is nothing to show, so the activity closes before glide and station
        // are set.
        if (stationCode == null || StringsKt.isBlank(stationCode)) {
            finish();
            return;
        }
        RequestManager requests = Glide.with(this);
        requests.getClass();
        glide = requests;
        // getClass throws NullPointerException if no station in the database matches the code.
        WeatherStation weatherStation = SunnyDatabaseHelper.getInstance(this).findStationByCode(stationCode);
        weatherStation.getClass();
        station = weatherStation;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.getClass();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        View coordinatorLayout = findViewById(R.id.coordinator_layout);
        TaskHolder insetsListener = new TaskHolder(toolbar, this, (byte) 13);
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, insetsListener);
        // The first load uses Glide's caches normally.
        loadPhotos(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.typhoon, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_refresh) {
                return super.onOptionsItemSelected(item);
            } else {
                loadPhotos(true);
            }
        } else {
            finish();
        }
        // Home and refresh are handled here.
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        WeatherStation station = this.station;
        if (station == null) {
            Intrinsics.throwUninitializedPropertyAccessException("station");
            throw null;
        }
        // Stored under the intent extra's key, so the fallback in onCreate finds it after
        // recreation.
        bundle.putString("StationPhotoView.station_code", station.getCode());
    }
}
