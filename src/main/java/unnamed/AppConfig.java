package unnamed;

import android.content.Context;

/**
 * Screen measures the widgets lay out by: the screen width in pixels, and the height of a launcher
 * cell in dp while none is known (0).
 */
public final class AppConfig {
    public static int screenWidth;
    public static int cellHeight;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
