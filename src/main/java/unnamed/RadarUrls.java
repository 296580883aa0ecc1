package unnamed;

import android.content.Context;

import com.evnelio.sunny.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The radar frames: 12-minute slots in Hong Kong time, newest first, the newest being the latest
 * slot at least 10 minutes ago (the home screen's thumbnail rule).
 */
public final class RadarUrls {

    public static ArrayList getTimestamps(int count) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Hongkong"));
        calendar.add(Calendar.MINUTE, -10);
        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) / 12) * 12);
        ArrayList<Calendar> timestamps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            timestamps.add((Calendar) calendar.clone());
            calendar.add(Calendar.MINUTE, -12);
        }
        return timestamps;
    }

    /** One URL per timestamp on url_radar_image_pattern, for the range at rangeIndex. */
    public static ArrayList getImageUrls(Context context, List timestamps, int rangeIndex) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        format.setTimeZone(TimeZone.getTimeZone("Hongkong"));
        String range = RadarConfig.hosts[rangeIndex];
        ArrayList<String> urls = new ArrayList<>();
        for (Object timestamp : timestamps) {
            urls.add(context.getString(R.string.url_radar_image_pattern, range, range,
                    format.format(((Calendar) timestamp).getTime())));
        }
        return urls;
    }
}
