/*
 * Blurs a drawable off the main thread and shows the result on the activity's blur image view.
 * doInBackground sets activity.blurInProgress and turns the drawable into a bitmap. It then
 * shrinks the bitmap by sampleSize and box-blurs it with radius. onPostExecute sets the image and
 * its alpha, then clears the flag. The flag is shared with the activity: it is set on the
 * background thread and cleared on the main thread, also when blurring returned null.
 */
package unnamed;

import android.util.Log;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evnelio.sunny.MainActivity1;

public final class BlurImageTask extends AsyncTask {
    public final MainActivity1 activity;
    public final byte sampleSize;
    public final byte radius;

    public BlurImageTask(MainActivity1 activity) {
        this.activity = activity;
        // With sampleSize 2, a 400x300 source is scaled to 200x150 before blurring, so the blur
        // works on a quarter of the pixels.
        this.sampleSize = 2;
        this.radius = 10;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Bitmap bitmap;
        // execute(drawable) hands over an Object[], so each element is cast, not the array.
        Object[] drawables = objArr;

        MainActivity1 activity = this.activity;
        byte sampleSize = this.sampleSize;
        int defaultIndex = MainActivity1.DEFAULT_INDEX;
        activity.blurInProgress = true;
        Drawable drawable = (Drawable) drawables[0];
        try {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (drawable instanceof BitmapDrawable) {
                Bitmap source = ((BitmapDrawable) drawable).getBitmap();
                Bitmap.Config config = source.getConfig();
                // copy gives a new mutable bitmap, so the drawable's own bitmap is not scaled or
                // blurred.
                bitmap = source.copy(config, true);
            } else if ((drawable instanceof VectorDrawable) || (drawable instanceof VectorDrawableCompat)) {
                // Vector drawables have no backing bitmap, so they are drawn into a new ARGB_8888
                // bitmap at their intrinsic size.
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
            // Integer division rounds down: a width of 1 becomes 0, which makes createScaledBitmap
            // throw, and the catch below then returns null.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / sampleSize, bitmap.getHeight() / sampleSize, false);
            Bitmap blurred = BoxBlur.blur(bitmap, this.radius);
            return blurred;
        } catch (Exception e) {
            Log.e("BlurImageProcessor", "Blurring exception: " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            Log.e("BlurImageProcessor", "Blurring OutOfMemoryError");
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        Bitmap bitmapFinal = (Bitmap) o;
        MainActivity1 activity = this.activity;
        if (bitmapFinal != null) {
            ImageView blurImageView = activity.blurImageView;
            blurImageView.setImageBitmap(bitmapFinal);
            ImageView blurImageView2 = activity.blurImageView;
            // The blurred layer's opacity comes from activity.headerAlpha, not a fixed value.
            blurImageView2.getDrawable().setAlpha(activity.headerAlpha);
        }
        // Cleared whether or not a bitmap came back.
        activity.blurInProgress = false;
    }
}
