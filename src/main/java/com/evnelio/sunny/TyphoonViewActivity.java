/*
 * Shows the typhoon track image along with the typhoon's name. launchTyphoonView takes the name
 * from the first typhoon in WeatherData and passes it in the intent. onCreate initializes
 * Universal Image Loader with its default configuration if it isn't initialized yet, then calls
 * refreshImage. refreshImage drops the disk-cached image when it is over fifteen minutes old or a
 * reload is asked for, then displays the fixed track image url. Progress and failure messages
 * appear in the name view, which shows the typhoon name once the image arrives, and a
 * PhotoViewAttacher is attached to the image.
 */
package com.evnelio.sunny;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnelio.sunny.model.WeatherData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;
import unnamed.DisplayUtils;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TyphoonViewActivity extends BaseActivity {

    /**
     * Comes from the "typhoon_name" extra and is shown only after a successful load. It is null if
     * the intent lacks that extra.
     */
    private String typhoonName;

    private void refreshImage(boolean reload) {
        clearImageCache(getString(R.string.url_typhoon_track_image), reload);
        // This local view shadows the field of the same name, so the success callback reaches the
        // string through TyphoonViewActivity.this.
        final TextView typhoonName = (TextView)findViewById(R.id.typhoon_name);
        // When DisplayUtils.canRefresh returns false, no load starts and only the
        // network-unavailable message is shown.
        if(DisplayUtils.canRefresh(this)) {
            ImageLoader.getInstance().displayImage(
                    getString(R.string.url_typhoon_track_image),
                    (ImageView)findViewById(R.id.typhoon_path),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {

                            typhoonName.setText(TyphoonViewActivity.this.typhoonName);

                            showProgress(false);

                            new PhotoViewAttacher((ImageView)findViewById(R.id.typhoon_path));

                            imageLoading = false;
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            showProgress(true);
                            typhoonName.setText(getString(R.string.msg_loading_image));
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            showProgress(false);
                            typhoonName.setText(getString(R.string.msg_loading_failed));
                        }
                    });
        } else {
            typhoonName.setText(getString(R.string.msg_network_unavailable));
        }

    }

    // Deletes the cached image when it is older than fifteen minutes or a reload is requested.
    public static void clearImageCache(String imageUrl, boolean reload) {
        File cachedImage = ImageLoader.getInstance().getDiskCache().get(imageUrl);
        Calendar calendarNow = GregorianCalendar.getInstance();
        // A file last modified at t ms is deleted once the current time passes t + 900000. The
        // exists check leaves a missing file alone.
        if ((cachedImage.lastModified() + DateUtils.MINUTE_IN_MILLIS * 15 < calendarNow.getTime().getTime() || reload) && cachedImage.exists()) {
            cachedImage.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typhoon_view);

        typhoonName = getIntent().getStringExtra("typhoon_name");

        // The image loader is set up once, by the first screen that shows an image through it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }

        // Comes after the init check because refreshImage uses ImageLoader's disk cache and
        // displayImage.
        refreshImage(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public static void launchTyphoonView(Activity activity, WeatherData data) {
        // Only the first typhoon is used. Nothing is launched when the array is empty, or when the
        // data, the array, its first entry or that entry's name is null.
        if(data != null && data.getTyphoons() != null && data.getTyphoons().length > 0 && data.getTyphoons()[0] != null && data.getTyphoons()[0].getName() != null) {
            String typhoonName = data.getTyphoons()[0].getName();

            Intent intent = new Intent(activity, TyphoonViewActivity.class);
            intent.putExtra("typhoon_name", typhoonName);
            ContextCompat.startActivity(activity, intent, null);
        }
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
                break;
            case R.id.menu_refresh:
                // The menu refresh passes true, so the cached track image is deleted whatever its
                // age.
                refreshImage(true);
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        // false is returned for every item, whichever branch ran.
        return false;
    }
}
