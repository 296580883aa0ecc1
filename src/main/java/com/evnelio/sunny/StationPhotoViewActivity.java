/*
 * Shows the camera photo of one photo station, chosen by a station code from the launching intent
 * or the saved state. refreshImage first drops the cached copy when it is over five minutes old or
 * a reload is asked for. It then loads the image into iv_photo if the network is available. The
 * station-name view doubles as a status line for loading, failure and finally the station's
 * localized name. The code is saved on recreation so the same station comes back.
 */
package com.evnelio.sunny;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.sunny.data.AppKeeper;
import com.evnelio.sunny.model.WeatherStation;
import com.evnelio.sunny.util.AppPrefs;
import com.evnelio.sunny.util.LocaleProvider;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StationPhotoViewActivity extends BaseActivity {

    /**
     * Set in onCreate from AppKeeper, and read by getImageUrl, the load callback and
     * onSaveInstanceState.
     */
    private WeatherStation station;

    /**
     * reload is true only for the menu refresh, which deletes the cached copy whatever its age. On
     * false it is deleted only when stale.
     */
    private void refreshImage(boolean reload) {
        clearImageCache(getImageUrl(), reload);
        final TextView stationName = (TextView)findViewById(R.id.tv_station_name);
        if(AppPrefs.isNetworkAvailable(this)) {
            e.g.a.b.d_2.k().f(
                    getImageUrl(),
                    (ImageView)findViewById(R.id.iv_photo),
                    new e.g.a.b.o.c_2() {
                        @Override
                        public void a(String imageUri, View view,Bitmap loadedImage) {
                            // On success, the status line is replaced by the station name, Chinese
                            // or English depending on the locale.
                            String name = LocaleProvider.isChinese(StationPhotoViewActivity.this) ? station.getChi_name() : station.getEng_name();
                            stationName.setText(name);

                            showProgress(false);

                            new l.a.a.a.d_2((ImageView)findViewById(R.id.iv_photo));

                            imageLoading = false;
                        }

                        @Override
                        public void b(String imageUri, View view) {
                            showProgress(true);
                            stationName.setText(getString(R.string.msg_loading_image));
                        }

                        @Override
                        public void c(String imageUri, View view, e.g.a.b.j.b_2 failReason) {
                            showProgress(false);
                            stationName.setText(getString(R.string.msg_loading_failed));
                        }
                    });
        } else {
            stationName.setText(getString(R.string.msg_network_unavailable));
        }

    }

    private String getImageUrl() {
        // The url pattern receives the photo station code twice, first as is and then upper-cased.
        return getString(R.string.url_station_image_pattern, station.getPhotoStationCode(), station.getPhotoStationCode().toUpperCase());
    }

    // Deletes the cached image when it is older than five minutes or a reload is requested.
    public static void clearImageCache(String imageUrl, boolean reload) {
        File cachedImage = e.g.a.b.d_2.k().i().get(imageUrl);
        Calendar calendarNow = GregorianCalendar.getInstance();
        // A file last modified at t ms is deleted once the current time passes t + 300000. The
        // exists check leaves a missing file alone.
        if ((cachedImage.lastModified() + DateUtils.MINUTE_IN_MILLIS*5 < calendarNow.getTime().getTime() || reload) && cachedImage.exists()) {
            cachedImage.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_photo_view);

        // The intent extra wins, and the saved state is consulted only when the intent carries no
        // code.
        String stationCode = getIntent().getStringExtra("StationPhotoView.station_code");
        if(stationCode == null && savedInstanceState != null) {
            stationCode = savedInstanceState.getString("StationPhotoView.station_code");
        }
        // Without a code there is nothing to show, so the screen closes before any image work.
        if(stationCode == null) {
            finish();
            return;
        }

        this.station = AppKeeper.getInstance(this).getWeatherStation(stationCode);

        refreshImage(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.typhoon, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_refresh:
                // Passing true forces the cached copy to be deleted before loading again.
                refreshImage(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the intent uses, so onCreate can read either source the same
        // way.
        outState.putString("StationPhotoView.station_code", station.getCode());
    }
}
