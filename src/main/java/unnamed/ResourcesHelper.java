package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A drawable resource drawn into a square bitmap of size pixels, tinted with color.
 */
public final class ResourcesHelper {

    public static Bitmap drawableToBitmap(Context context, int resId, int size, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId).mutate();
        drawable.setTint(color);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
