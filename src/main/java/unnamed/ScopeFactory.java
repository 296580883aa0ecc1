package unnamed;

import com.evnelio.sunny.R;

public final class ScopeFactory {

    /** UV index: 0-2 low, 3-5 moderate, 6-7 high, 8-10 very high, 11 and above extreme. */
    public static int getUvLevelRes(double uv) {
        if (uv < 3) {
            return R.string.uv_level_low;
        }
        if (uv < 6) {
            return R.string.uv_level_moderate;
        }
        if (uv < 8) {
            return R.string.uv_level_high;
        }
        if (uv < 11) {
            return R.string.uv_level_very_high;
        }
        return R.string.uv_level_extreme;
    }

    /**
     * The number in format, e.g. "%s°"; rounded to a whole number when rounded is set. Text that is
     * no number is shown as it is.
     */
    public static String formatNumber(String format, String number, boolean rounded) {
        String value = number;
        if (rounded) {
            try {
                value = String.valueOf(Math.round(Double.parseDouble(number)));
            } catch (NumberFormatException e) {
            }
        }
        return String.format(format, value);
    }

    /**
     * The forecasts start with today's, so the forecast cells start at the first one.
     */
    public static int getForecastStartIndex() {
        return 0;
    }
}
