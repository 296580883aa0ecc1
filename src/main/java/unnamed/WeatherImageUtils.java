/*
 * Builds satellite frame times and turns each one into an image URL. The first method's list is
 * meant to be passed to the second.
 */
package unnamed;

import android.content.Context;

import com.evnelio.sunny.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The satellite frames: 10-minute slots in GMT, newest first, the newest being the latest slot at
 * least 20 minutes ago.
 */
public final class WeatherImageUtils {

    public static ArrayList getSatelliteTimestamps(int count) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Subtracting before flooring rolls across hour boundaries. For example, 10:47 becomes
        // 10:27 and then 10:20, and 10:05 becomes 09:45 and then 09:40. Seconds are left as they
        // are, which the minute-level URL format ignores.
        calendar.add(Calendar.MINUTE, -20);
        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) / 10) * 10);
        ArrayList<Calendar> timestamps = new ArrayList<>();
        // A count of 0 or less gives an empty list.
        for (int i = 0; i < count; i++) {
            // A clone is stored because the same Calendar is stepped back 10 minutes on each pass.
            timestamps.add((Calendar) calendar.clone());
            calendar.add(Calendar.MINUTE, -10);
        }
        return timestamps;
    }

    /** One URL per timestamp on url_mtsat_image_pattern. */
    public static ArrayList getSatelliteImageUrls(Context context, List timestamps) {
        // Formatting in GMT keeps the URL on the same slot the timestamp was computed in.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        ArrayList<String> urls = new ArrayList<>();
        for (Object timestamp : timestamps) {
            urls.add(context.getString(R.string.url_mtsat_image_pattern, format.format(((Calendar) timestamp).getTime())));
        }
        return urls;
    }
}
