/*
 * Exercises the screen that orders the home screen's sections. It reads and writes the
 * main.content.ordering preference as a comma-separated list of section names. Each test seeds
 * that preference before the activity starts, changes the list by drag, chip click, remove button
 * or reset, then confirms through the menu and reads back what was stored. The adapter's
 * getCurrentList lags each change, so every check goes through await. Sections not in the list
 * show as chips, so list rows plus chips stay at eight in both tests.
 */
package com.evnelio.sunny2.setting.rearrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;
import com.google.android.material.chip.Chip;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RearrangeActivityTest {
    /**
     * Built from the application, so it can be seeded before any activity exists; it is the same
     * default preferences file the activity reads.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The list's diffs run on a background thread and land on the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds. Each round idles the main
        // looper, so results posted back from the background thread are applied. The final assert
        // fails the test if the condition never came true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain draws from a shared pool, so the event goes back with recycle once
        // dispatched. Idling afterwards lets any posted reaction run before the next event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored(RearrangeActivity activity) {
        // Confirming writes the order and finishes the activity; the stored string is read only
        // after that.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertTrue(activity.isFinishing());
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("main.content.ordering", null);
    }

    @Test
    public void draggedAddedAndRemovedSectionsAreTheConfirmedOrder() throws Exception {
        prefs.edit().putString("main.content.ordering", "AQHI,HOUR_FORECAST,TODAY_DETAIL").apply();
        RearrangeActivity activity = Robolectric.buildActivity(RearrangeActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        shadowOf(Looper.getMainLooper()).idle();
        // The three seeded sections are rows, and the other five wait as chips.
        assertEquals(3, list.getChildCount());
        assertEquals(5, activity.chipGroup.getChildCount());

        // drag AQHI by its handle below the hourly forecast
        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.iv_handle);
        // Coordinates in the list's frame: the handle's horizontal centre and the first row's
        // vertical centre.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        // The DOWN reaches the handle first; the rest of the gesture then goes to the list alone.
        touch(handle, MotionEvent.ACTION_DOWN, handle.getWidth() / 2f, handle.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 15; step++) {
            // Fifteen even steps move the touch 1.2 row heights down. A 100-pixel row moves 8
            // pixels a step, to 120, which lands past the second row's centre when rows are the
            // same height.
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() * 1.2f / 15);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.2f);
        // The drag has landed once HOUR_FORECAST heads the adapter's list.
        await(() -> activity.itemAdapter.getCurrentList().get(0).name().equals("HOUR_FORECAST"));

        // the astronomy chip adds its section at the end; removing today's detail makes it a chip
        Chip astronomy = null;
        // The chip is found by its English label, so this lookup depends on the English strings.
        for (int i = 0; i < activity.chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) activity.chipGroup.getChildAt(i);
            if (chip.getText().toString().equals("Sun, moon and tides")) {
                astronomy = chip;
            }
        }
        astronomy.performClick();
        // Clicking the chip appends its section, which makes four rows.
        await(() -> activity.itemAdapter.getCurrentList().size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh measure and layout at the list's current size gives the new rows view holders
        // before position 2 is looked up. After the drag, position 2 is TODAY_DETAIL.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_remove).performClick();
        await(() -> activity.itemAdapter.getCurrentList().size() == 3);

        // Removing a section turns it back into a chip, so the count is five again after the
        // astronomy chip was used up.
        assertEquals(5, activity.chipGroup.getChildCount());
        assertEquals("HOUR_FORECAST,AQHI,ASTRONOMICAL", stored(activity));
    }

    @Test
    public void resetRestoresTheDefaultOrder() throws Exception {
        prefs.edit().putString("main.content.ordering", "AQHI,HOUR_FORECAST").apply();
        RearrangeActivity activity = Robolectric.buildActivity(RearrangeActivity.class).setup().get();

        activity.findViewById(R.id.btn_reset).performClick();
        // Reset brings back all eight sections in the default order.
        await(() -> activity.itemAdapter.getCurrentList().size() == 8);

        // With every section in the list, no chips remain.
        assertEquals(0, activity.chipGroup.getChildCount());
        assertEquals("HOUR_FORECAST,CURRENT_DETAIL,WEATHER_IMAGE,TODAY_DETAIL,AQHI,ASTRONOMICAL,FORECAST_GENERAL,FORECAST_CHART",
                stored(activity));
    }
}
