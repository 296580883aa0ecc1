package unnamed;

import java.text.SimpleDateFormat;

/**
 * The app's date formats. hourFormat is the hour key of the hourly forecast, e.g. 2026121614.
 */
public final class DateFormats {
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyyMMddHH");
}
