/*
 * Opens IsohyetActivity against a local WeatherServer and waits until the map image shows. It then
 * taps the refresh menu item and waits until a different Drawable object replaces the first.
 * Native graphics mode makes the downloaded image decode through the real graphics stack.
 */
package com.evnelio.sunny2.image;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.evnelio.sunny.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IsohyetActivityTest {
    private WeatherServer server;

    @Before
    public void startServer() throws Exception {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each time so
     * callbacks posted by background loads run; the final assertion fails the test if the
     * condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsTheIsohyetMapFromTheServerAndRefreshesIt() throws Exception {
        IsohyetActivity activity = Robolectric.buildActivity(IsohyetActivity.class).setup().visible().get();
        ImageView map = activity.findViewById(R.id.iv_isohyet);
        waitFor(() -> map.getDrawable() != null);
        Drawable first = map.getDrawable();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_refresh));
        // Compares identity: a new Drawable object shows the image was loaded again, not just left
        // in place.
        waitFor(() -> map.getDrawable() != null && map.getDrawable() != first);
        assertNotSame(first, map.getDrawable());
    }
}
