/*
 * Captures a view's pixels and shares them as a JPEG through the system chooser. captureView
 * chooses the capture path by API level. Below API 26 it copies the drawing cache and calls
 * shareBitmap directly. From API 26 on it uses an asynchronous PixelCopy request whose result
 * reaches a ScreenshotCopyListener.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.evnelio.sunny.R
import com.evnelio.sunny.provider.WidgetImageContentProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

/**
 * Type 11 shares a screenshot: captureView copies a view's pixels, and shareBitmap writes them to
 * the file that WidgetImageContentProvider serves and offers it to other apps.
 */
open class ScreenshotSharer {
    val type: Byte

    constructor(type: Byte) {
        this.type = type
    }

    companion object {
        /**
         * Writes the bitmap at JPEG quality 100 under a fixed file name, so each share overwrites
         * the previous image, and the stream is closed in finally even if compression fails. The
         * chooser starts only after the file is written. On any IOException, including
         * FileNotFoundException, the error is logged and nothing is shared.
         */
        @JvmStatic
        fun shareBitmap(activity: BaseActivity, bitmap: Bitmap) {
            val file = File(DisplayUtils.getImageDirectory(activity), "sunnyhk-share-screen.jpg")
            try {
                val stream = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                } finally {
                    stream.close()
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("image/jpeg")
                // The receiving app gets a URI that WidgetImageContentProvider builds from the
                // file's absolute path, not the raw path.
                intent.putExtra(Intent.EXTRA_STREAM, WidgetImageContentProvider.buildUri(file.absolutePath))
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        activity.getString(R.string.share_to)
                    )
                )
            } catch (e: FileNotFoundException) {
                Log.e("ScreenshotSharer", "", e)
            } catch (e: IOException) {
                Log.e("ScreenshotSharer", "", e)
            }
        }
    }

    fun captureView(view: View, activity: BaseActivity) {
        // Below API 26 the root view's drawing cache is copied, so the image covers the whole root
        // view and not just view. The copy is made before the cache is disabled.
        if (Build.VERSION.SDK_INT < 26) {
            view.rootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(view.rootView.drawingCache)
            view.rootView.isDrawingCacheEnabled = false
            shareBitmap(activity, bitmap)
            return
        }
        val callback = ScreenshotCallback(this, activity)
        val window: Window? = activity.window
        // With no window, no capture is attempted and nothing is shared.
        if (window != null) {
            // The bitmap has the view's size, and the source rectangle is the view's bounds in
            // window coordinates. For example, a 200×100 view at (10, 50) copies Rect(10, 50, 210,
            // 150).
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val right = view.width + location[0]
            try {
                // The result is delivered on a Handler for the calling thread's looper.
                // requireNonNull throws if that thread has no Looper, and an
                // IllegalArgumentException from the request is only logged.
                PixelCopy.request(
                    window,
                    Rect(
                        location[0],
                        location[1],
                        right,
                        location[1] + view.height
                    ),
                    bitmap,
                    ScreenshotCopyListener(callback, bitmap),
                    Handler(Objects.requireNonNull(Looper.myLooper())!!)
                )
            } catch (e: IllegalArgumentException) {
                Log.e("ScreenshotSharer", "", e)
            }
        }
    }
}
