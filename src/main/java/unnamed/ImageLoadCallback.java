/*
 * Handles the result of a Glide load of MainActivity1's background photo. On success it fills the
 * credit view from the photo_by string and makes it open the owner URL when tapped. It also blurs
 * the drawable unless a blur is running, and records the photo in the background table by raising
 * its count or inserting a row. On failure it shows the failure message and, when flag is false,
 * queues a stored photo. Both callbacks return false, so Glide still passes the result on to the
 * target itself.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.util.Arrays;

/**
 * kind 1 pairs a MainActivity1 with the ImageData of its background photo: the credit, the blur
 * and the photo's use count follow a load, the failure message (and a stored photo) a failure.
 */
public final class ImageLoadCallback implements RequestListener<Drawable> {
    /**
     * Only the constructor shown sets this, always to 1; each switch has only a default branch, so
     * every value takes the same path.
     */
    public final byte kind;
    public final Object owner;
    public final boolean flag;
    public final Object item;

    public ImageLoadCallback(MainActivity1 owner, boolean flag, ImageData item) {
        this.kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            default: {
                Drawable drawable = resource;
                // These getClass calls act as null checks: a null model, target or data source
                // throws NullPointerException before any view changes.
                model.getClass();
                target.getClass();
                dataSource.getClass();
                MainActivity1 activity = (MainActivity1) this.owner;
                String string = activity.getString(R.string.photo_by);
                string.getClass();
                ImageData data = (ImageData) this.item;
                // Arrays.copyOf of a one-element array simply forwards the owner name as the only
                // format argument.
                String credit = String.format(string, Arrays.copyOf(new Object[]{data.getOwnerName()}, 1));
                TextView textView = activity.imageOwnerText;
                textView.getClass();
                textView.setText(credit);
                TextView textView2 = activity.imageOwnerText;
                textView2.getClass();
                // The listener captures this activity and this ImageData, so a tap opens the owner
                // URL of the photo this load delivered.
                textView2.setOnClickListener(view -> DisplayUtils.openUrl(activity, data.getOwnerUrl()));
                // blurInProgress is only read here, never set, so two loads that both see it false
                // each start a BlurImageTask.
                if (!activity.blurInProgress) {
                    new BlurImageTask(activity).execute(drawable);
                }
                SunnyDatabaseHelper sunnyDatabaseHelper = SunnyDatabaseHelper.getInstance(activity);
                WeatherData weatherData = activity.weatherData;
                weatherData.getClass();
                String weather = weatherData.getWeather();
                // SELECT 1 only tests whether a row for this image URL exists; a hit increments
                // its count, and a miss inserts the photo under the current weather.
                Cursor cursor = sunnyDatabaseHelper.getReadableDatabase().rawQuery("SELECT 1 from background where image_url=?", new String[]{data.getImageUrl()});
                try {
                    if (cursor.moveToFirst()) {
                        sunnyDatabaseHelper.getWritableDatabase().execSQL("update background set count = count + 1 where image_url = ?", new Object[]{data.getImageUrl()});
                    } else {
                        sunnyDatabaseHelper.insertImage(weather, data);
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                cursor.close();
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.kind) {
            default: {
                model.getClass();
                target.getClass();
                MainActivity1 activity = (MainActivity1) this.owner;
                TextView textView = activity.imageOwnerText;
                textView.getClass();
                textView.setText(activity.getString(R.string.msg_loading_failed));
                // When flag is false (a photo from the network), a stored photo is loaded instead,
                // posted to the credit view's queue, so it runs after the current message.
                if (!this.flag) {
                    TextView textView2 = activity.imageOwnerText;
                    textView2.getClass();
                    textView2.post(activity::loadRandomLocalImage);
                }
                return false;
            }
        }
    }
}
