package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.RemoteViews;

/**
 * Puts a drawable into a widget's ImageView, tinted with the widget's colour and drawn at the
 * configured size (in sp, like the widget's text).
 */
public final class WidgetImageBinder {

    public static void bindIcon(Context context, RemoteViews views, int viewId, int drawableRes, int color, int size) {
        int px = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, px, px);
        drawable.draw(new Canvas(bitmap));
        views.setImageViewBitmap(viewId, bitmap);
    }
}
