package unnamed;

import java.text.SimpleDateFormat;

/**
 * The app's date formats. hourFormat is the hour key of the hourly forecast, e.g. 2026121614.
 * dayFormat is the day key of its daily entries, e.g. 20261216. timeFormat is a time of day as the
 * home screen shows it, e.g. 14:24.
 */
public final class DateFormats {
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyyMMddHH");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
}
