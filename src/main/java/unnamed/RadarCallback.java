package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.LabelFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The radar screen's slider label (the frame's time) and its range chips: a chosen range is kept
 * in pref_weather_distance (0 = 64 km, 1 = 128 km, 2 = 256 km) and the frames load again for it.
 */
public final class RadarCallback implements LabelFormatter, ChipGroup.OnCheckedStateChangeListener {
    public final RadarImageActivity activity;

    public RadarCallback(RadarImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The frame a slider position shows: the timestamps run newest first, the slider oldest to
     * newest, so position 7 of 8 is frame 0.
     */
    public static int frameIndex(RadarImageActivity activity, float value) {
        return activity.timestamps.size() - 1 - (int) value;
    }

    @Override
    public String getFormattedValue(float value) {
        Calendar time = (Calendar) activity.timestamps.get(frameIndex(activity, value));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Hongkong"));
        return format.format(time.getTime());
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (activity.updatingChips || checkedIds.isEmpty()) {
            return;
        }
        int chipId = checkedIds.get(0);
        int range = chipId == R.id.chip_256 ? 2 : (chipId == R.id.chip_128 ? 1 : 0);
        ((SharedPreferences) activity.prefsWrapper.field).edit().putInt("pref_weather_distance", range).apply();
        activity.weatherDistance = range;
        activity.stopAnimation();
        activity.loadImages(false);
    }
}
