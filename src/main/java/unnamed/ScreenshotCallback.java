package unnamed;

import android.graphics.Bitmap;

/**
 * Receives the screenshot that a ScreenshotSharer captured for activity and shares it.
 */
public final class ScreenshotCallback {
    public final ScreenshotSharer sharer;
    public final BaseActivity activity;

    public ScreenshotCallback(ScreenshotSharer sharer, BaseActivity activity) {
        this.sharer = sharer;
        this.activity = activity;
    }

    public final void onCaptured(Bitmap bitmap) {
        ScreenshotSharer.shareBitmap(activity, bitmap);
    }
}
