package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * The app's version code and the screen's measures, read once from the package and the display.
 */
public final class AppConfig {
    public static boolean loaded;

    /** The installed version code (android:versionCode); 0 while unknown. */
    public static int versionCode;

    /** Pixels per sp: stored pixel font sizes divided by it give sp. */
    public static float fontScale = 1.0f;

    /** The screen's width in pixels. */
    public static int screenWidth;

    /** A home-screen cell's height in dp; 0 while unknown. */
    public static int cellHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        fontScale = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        loaded = true;
    }

    public static void ensureLoaded(Context context) {
        if (!loaded) {
            init(context);
        }
    }

    /** The width of the activity's window, which may differ from the application's display. */
    public static void initScreenSize(Activity activity) {
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }
}
