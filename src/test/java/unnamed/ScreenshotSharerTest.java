/*
 * Drives ScreenshotSharer.captureView on a plain activity whose content is a single blue
 * FrameLayout. The content is given a fixed 200x100 layout before the capture. The test then reads
 * the started chooser intent and opens the shared stream through the activity's content resolver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotSharerTest {
  /**
   * A bare BaseActivity subclass, enough to host the capture and receive the started chooser.
   */
  public static class Host extends BaseActivity {
  }

  // The share menu item's path: the screen is captured, written as a JPEG, and offered as a file that
  // the app's provider serves.
  @Test public void theCapturedScreenIsSharedAsAJpegThatTheProviderServes() throws Exception {
    Host activity = Robolectric.buildActivity(Host.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    root.setBackgroundColor(0xFF2266AA);
    activity.setContentView(root);
    // setContentView alone does not lay the view out in the test, so measure and layout give it a
    // real 200x100 size to capture.
    root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 200, 100);

    new ScreenshotSharer((byte) 11).captureView(root, activity);
    // Lets anything posted to the main thread finish, so the chooser has been started before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle();

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.evnelio.sunny.provider.widget", uri.getAuthority());
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      // Every JPEG starts with the bytes 0xFF 0xD8, so these two bytes show the served file is an
      // encoded JPEG.
      assertEquals(0xFF, in.read());
      assertEquals(0xD8, in.read());
    }
  }
}
