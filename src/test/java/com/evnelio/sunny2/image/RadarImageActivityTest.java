/*
 * Exercises RadarImageActivity against a local WeatherServer. open starts it with an IMAGE_TYPE
 * extra and waits until its loading flag clears. assertShows ties the slider to the frames: the
 * shown Drawable must be the very object cached for the frame's URL, and the caption must be
 * RadarCallback's label for the slider value. The tests cover the stored range, scrubbing and
 * playing, a missing network, and the satellite shortcut that forwards to the same activity.
 */
package com.evnelio.sunny2.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.evnelio.sunny.R;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.RadarCallback;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadarImageActivityTest {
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
     * Same polling as in IsohyetActivityTest: up to 200 rounds of 50 ms with a looper idle, then a
     * failing assertion if the condition is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * IMAGE_TYPE 1 is the view the first test checks to show radar frames.
     */
    private static RadarImageActivity open(int imageType) throws InterruptedException {
        RadarImageActivity activity = Robolectric.buildActivity(RadarImageActivity.class,
                new Intent().putExtra("IMAGE_TYPE", imageType)).setup().get();
        // The loading flag clearing marks the end of the frame downloads.
        waitFor(() -> !activity.loading);
        return activity;
    }

    private static void assertShows(RadarImageActivity activity, int frame) {
        // assertSame checks identity, so the image view must show the cached object itself, not an
        // equal copy.
        assertSame(activity.requestCache.get(activity.getImageUrls().get(frame)), activity.getImageView().getDrawable());
        assertEquals(new RadarCallback(activity).getFormattedValue(activity.getSeekbar().getValue()),
                activity.radarImageName.getText().toString());
    }

    @Test
    public void radarLoadsEightFramesAtTheRangeChosenLastAndScrubsAndPlays() throws Exception {
        // A stored distance of 1 must select the 128 chip and load from "/radar/128/".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pref_weather_distance", 1).commit();
        RadarImageActivity activity = open(1);
        ChipGroup chips = activity.findViewById(R.id.chip_group_range);
        assertEquals(R.id.chip_128, chips.getCheckedChipId());
        assertEquals(8, activity.requestCache.size());
        assertTrue(activity.getImageUrls().get(0).toString().contains("/radar/128/"));
        // the newest frame first, at the slider's right end
        assertEquals(7.0F, activity.getSeekbar().getValue(), 0.0F);
        assertShows(activity, 0);

        activity.getSeekbar().setValue(3.0F);
        // By the same mapping, a slider value of 3 shows frame 7 − 3 = 4.
        assertShows(activity, 4);

        // Play starts a timer that steps the slider; the wait ends once it leaves 3.
        activity.getPlayButton().performClick();
        CharSequence before = activity.radarImageName.getText();
        waitFor(() -> activity.getSeekbar().getValue() != 3.0F);
        assertNotEquals(before, activity.radarImageName.getText());
        assertShows(activity, 7 - (int) activity.getSeekbar().getValue());
        // A second click stops playback and clears the timer.
        activity.getPlayButton().performClick();
        assertEquals(null, activity.animationTimer);

        // another range is kept for the next time and its frames load
        chips.check(R.id.chip_256);
        waitFor(() -> !activity.loading);
        // Checking the 256 chip stores distance 2, the value read the next time the screen opens.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_weather_distance", 0));
        assertTrue(activity.getImageUrls().get(0).toString().contains("/radar/256/"));
        assertEquals(8, activity.requestCache.size());
    }

    @Test
    public void withoutANetworkNoFrameLoadsAndAMessageShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the activity must not start any download.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RadarImageActivity activity = Robolectric.buildActivity(RadarImageActivity.class,
                new Intent().putExtra("IMAGE_TYPE", 1)).setup().get();
        // Checked without waiting, since with no network loading never starts.
        assertFalse(activity.loading);
        assertTrue(activity.requestCache.isEmpty());
        assertEquals(activity.getString(R.string.msg_network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSatelliteShortcutLandsOnTheSatelliteViewWithoutRangeChips() throws Exception {
        // Started as a launcher shortcut would start it; it hands off to RadarImageActivity and
        // finishes.
        MtsatImageActivity shortcut = Robolectric.buildActivity(MtsatImageActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(shortcut).getNextStartedActivity();
        assertTrue(shortcut.isFinishing());
        assertEquals(RadarImageActivity.class.getName(), next.getComponent().getClassName());
        // Building from the forwarded intent keeps the extras that the shortcut chose.
        RadarImageActivity activity = Robolectric.buildActivity(RadarImageActivity.class, next).setup().get();
        waitFor(() -> !activity.loading);
        // The range chips are hidden for satellite images, which load from "/satellite/".
        assertEquals(View.GONE, activity.findViewById(R.id.hsv_chips).getVisibility());
        assertEquals(8, activity.requestCache.size());
        assertTrue(activity.getImageUrls().get(0).toString().contains("/satellite/"));
        assertEquals(activity.getString(R.string.word_weather_image_mtsat), activity.getSupportActionBar().getTitle().toString());
        assertShows(activity, 0);
    }
}
