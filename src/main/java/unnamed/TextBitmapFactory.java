/*
 * Renders a string into a new bitmap sized to its measured bounds plus an equal margin on each
 * side; the margin also rounds the background's corners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * A map label: the text in the typeface and colour at sizeSp, on a rounded background.
 */
public final class TextBitmapFactory {

    public static Bitmap create(Context context, String text, Typeface typeface, int sizeSp, int textColor, int backgroundColor) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtils.toPixels(context, sizeSp, TypedValue.COMPLEX_UNIT_SP));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int padding = DisplayUtils.toPixels(context, 4.0F, TypedValue.COMPLEX_UNIT_DIP);
        // Each side gets the margin: bounds of 40 by 12 px with a 4 px margin give a 48 by 20
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * padding, bounds.height() + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint();
        background.setAntiAlias(true);
        background.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), padding, padding, background);
        // Text bounds are relative to the baseline, with top negative, so subtracting them puts
        // the ink at the margin: a top of -10 with a 4 px margin gives a baseline at 14.
        canvas.drawText(text, padding - bounds.left, padding - bounds.top, paint);
        return bitmap;
    }
}
