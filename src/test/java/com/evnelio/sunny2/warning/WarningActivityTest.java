/*
 * Starts WarningActivity from an intent that carries two warnings, two tips and a selected
 * position, then checks the cards its RecyclerView shows. The list holds a tips card at position 0
 * and then the warnings in intent order, so the three items are tips, thunderstorm and heat index.
 * The test first checks the card at the selected position, then scrolls to each other position
 * before reading it. Last, iconShows renders the whole window to a bitmap to prove the
 * thunderstorm card's icon is really drawn.
 */
package com.evnelio.sunny2.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WarningData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.WarningTypes;
import unnamed.GsonHelper;
import unnamed.WarningInfo;
import unnamed.WeatherTip;

@RunWith(RobolectricTestRunner.class)
public class WarningActivityTest {

    /**
     * Native graphics make Canvas drawing produce real pixels, which iconShows needs to tell the
     * icon apart from its background.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWarningCardOpensTheScreenAtThatWarningWithAllWarningsAndTips() {
        ArrayList<WarningInfo> warnings = new ArrayList<>();
        // as the home screen lists a warning of the data: white icon
        warnings.add(WarningTypes.getWarningInfo(GsonHelper.gson.fromJson(
                "{\"warning_type\":\"THUNDERSTORM\",\"detail\":\"Thunderstorms are expected.\"}", WarningData.class), -1));
        // Built directly, unlike the first warning, so the card is known to show this title
        // resource and this detail text.
        warnings.add(new WarningInfo("HI_1", Calendar.getInstance(), "Take care when working outdoors.",
                R.string.warning_heat_index_yellow, -1, R.drawable.ic_heat_stress, R.drawable.ic_heat_stress, 0xFFFFA000));
        ArrayList<WeatherTip> tips = new ArrayList<>();
        tips.add(new WeatherTip("Strong winds offshore.", Calendar.getInstance()));
        tips.add(new WeatherTip("Seas will be rough.", Calendar.getInstance()));
        // the home screen counts the tips card first: its second warning card sends 2
        Intent intent = new Intent().putExtra("warning_list", warnings).putExtra("tips_list", tips)
                .putExtra("selected_warning", 2);
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class, intent).setup().visible().get();
        // Runs the layout and the scroll the activity posted, so visible positions and views can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One tips card plus the two warnings.
        assertEquals(3, list.getAdapter().getItemCount());
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // The screen opened scrolled to the selected position, not at the top.
        assertEquals(2, manager.findFirstVisibleItemPosition());
        View shown = manager.findViewByPosition(2);
        assertEquals(activity.getString(R.string.warning_heat_index_yellow), text(shown, R.id.tv_title));
        assertEquals("Take care when working outdoors.", text(shown, R.id.tv_detail));
        // Only the opened card carries the transition name "warning".
        assertEquals("warning", shown.getTransitionName());

        // findViewByPosition returns null for positions that are not laid out, so each scroll is
        // followed by an idle before reading.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View tipsCard = manager.findViewByPosition(0);
        assertEquals(activity.getString(R.string.word_special_weather_tips), text(tipsCard, R.id.tv_title));
        // The tips are joined in list order, with a blank line between them.
        assertEquals("Strong winds offshore.\n\nSeas will be rough.", text(tipsCard, R.id.tv_detail));
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thunderstorms are expected.", text(manager.findViewByPosition(1), R.id.tv_detail));
        View decor = activity.getWindow().getDecorView();
        // The whole decor view is drawn, so the icon is compared against whatever is painted
        // behind it.
        assertTrue(iconShows((ViewGroup) decor, manager.findViewByPosition(1).findViewById(R.id.iv_icon)));
    }

    /** Whether the drawn icon's shape (a triangle filling its lower middle) differs from what shows at its corner. */
    public static boolean iconShows(ViewGroup root, View icon) {
        // The root must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Rect bounds = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        // Moves the icon's own bounds into the root's coordinates, which are the bitmap's pixel
        // coordinates.
        root.offsetDescendantRectToMyCoords(icon, bounds);
        // For a 48x48 icon at (100, 200), this compares pixel (124, 236), inside the triangle,
        // with pixel (101, 201), at the corner; equal colours mean nothing was drawn.
        return bitmap.getPixel(bounds.centerX(), bounds.top + bounds.height() * 3 / 4) != bitmap.getPixel(bounds.left + 1, bounds.top + 1);
    }

    /**
     * Throws if the id is missing from the card or is not a TextView.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
