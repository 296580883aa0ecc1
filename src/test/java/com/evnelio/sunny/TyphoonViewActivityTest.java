/*
 * Checks that launching the typhoon screen starts TyphoonViewActivity with the first storm's name
 * as an extra. It also checks that the screen built from that intent ends up showing the name and
 * a track image. A WeatherServer on the default port runs for each test and is stopped afterwards.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.sunny.model.TyphoonData;
import com.evnelio.sunny.model.WeatherData;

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
public class TyphoonViewActivityTest {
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
     * Polls up to 200 times, 50 ms apart, for about ten seconds in all. After each sleep it drains
     * the main looper so that results posted back from background threads are applied. The final
     * assertTrue fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void launchTyphoonViewOpensTheOldScreenWithTheStormsName() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherData data = new WeatherData();
        // Two storms are given so that the extra checked below shows that the first storm's name
        // is the one sent.
        data.setTyphoons(new TyphoonData[]{new TyphoonData("DORA", "2631"), new TyphoonData("ERIC", "2632")});
        TyphoonViewActivity.launchTyphoonView(host, data);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("DORA", next.getStringExtra("typhoon_name"));

        // The screen is built from the captured intent, so it reads exactly the extras that
        // launchTyphoonView put in.
        TyphoonViewActivity screen = Robolectric.buildActivity(TyphoonViewActivity.class, next).setup().get();
        TextView name = screen.findViewById(R.id.typhoon_name);
        // the name shows once the track image is in
        waitFor(() -> "DORA".contentEquals(name.getText()));
        // A null drawable here would mean the track image never reached the view, even though the
        // name had appeared.
        assertNotNull(((ImageView) screen.findViewById(R.id.typhoon_path)).getDrawable());
    }
}
