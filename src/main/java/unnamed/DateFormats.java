package unnamed;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's date formats. hourFormat is the hour key of the hourly forecast, e.g. 2026121614.
 * dayFormat is the day key of its daily entries, e.g. 20261216. timeFormat is a time of day as the
 * home screen shows it, e.g. 14:24. Refreshes that run at once share them, so each use holds the
 * format's lock.
 */
public final class DateFormats {
    public static final SimpleDateFormat hourFormat = new SharedFormat("yyyyMMddHH");
    public static final SimpleDateFormat dayFormat = new SharedFormat("yyyyMMdd");
    public static final SimpleDateFormat timeFormat = new SharedFormat("HH:mm");

    private static final class SharedFormat extends SimpleDateFormat {
        SharedFormat(String pattern) {
            super(pattern);
        }

        @Override public synchronized StringBuffer format(Date date, StringBuffer text, FieldPosition position) {
            return super.format(date, text, position);
        }

        @Override public synchronized Date parse(String text, ParsePosition position) {
            return super.parse(text, position);
        }
    }
}
