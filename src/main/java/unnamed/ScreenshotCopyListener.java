package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * Hands the copied pixels to the callback once PixelCopy has filled bitmap; a failed copy shares
 * nothing.
 */
public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final ScreenshotCallback callback;
    public final Bitmap bitmap;

    public ScreenshotCopyListener(ScreenshotCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.onCaptured(bitmap);
        }
    }
}
