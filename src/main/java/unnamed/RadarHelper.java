package unnamed;

import android.app.Activity;

/**
 * Made by the radar screen for itself; it holds the screen and does nothing more.
 */
public final class RadarHelper {
    public final Activity activity;

    public RadarHelper(Activity activity) {
        this.activity = activity;
    }
}
