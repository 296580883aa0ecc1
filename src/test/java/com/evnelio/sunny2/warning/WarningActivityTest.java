package com.evnelio.sunny2.warning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.WarningInfo;
import unnamed.WeatherTip;

@RunWith(RobolectricTestRunner.class)
public class WarningActivityTest {

    @Test
    public void aWarningCardOpensTheScreenAtThatWarningWithAllWarningsAndTips() {
        ArrayList<WarningInfo> warnings = new ArrayList<>();
        warnings.add(new WarningInfo("TS", Calendar.getInstance(), "Thunderstorms are expected.",
                R.string.word_warning_in_force, -1, R.drawable.ic_tips, R.drawable.ic_tips, 0xFFC62828));
        warnings.add(new WarningInfo("HI_1", Calendar.getInstance(), "Take care when working outdoors.",
                R.string.warning_heat_index_yellow, -1, R.drawable.ic_heat_stress, R.drawable.ic_heat_stress, 0xFFFFA000));
        ArrayList<WeatherTip> tips = new ArrayList<>();
        tips.add(new WeatherTip("Strong winds offshore.", Calendar.getInstance()));
        tips.add(new WeatherTip("Seas will be rough.", Calendar.getInstance()));
        // the home screen counts the tips card first: its second warning card sends 2
        Intent intent = new Intent().putExtra("warning_list", warnings).putExtra("tips_list", tips)
                .putExtra("selected_warning", 2);
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(2, manager.findFirstVisibleItemPosition());
        View shown = manager.findViewByPosition(2);
        assertEquals(activity.getString(R.string.warning_heat_index_yellow), text(shown, R.id.tv_title));
        assertEquals("Take care when working outdoors.", text(shown, R.id.tv_detail));
        assertEquals("warning", shown.getTransitionName());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View tipsCard = manager.findViewByPosition(0);
        assertEquals(activity.getString(R.string.word_special_weather_tips), text(tipsCard, R.id.tv_title));
        assertEquals("Strong winds offshore.\n\nSeas will be rough.", text(tipsCard, R.id.tv_detail));
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thunderstorms are expected.", text(manager.findViewByPosition(1), R.id.tv_detail));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
