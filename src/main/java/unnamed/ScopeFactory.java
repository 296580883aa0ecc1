package unnamed;

import android.content.Context;

import com.evnelio.sunny.R;

import java.util.Locale;

/**
 * The levels of the UV index and the AQHI (the bands the Observatory and the EPD publish), the
 * temperature style, and where the shown forecast days start.
 */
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
     * AQHI health risk: 1-3 low, 4-6 moderate, 7 high, 8-10 very high, above 10 serious; in bold
     * HTML when asked, and in lower case when asked.
     */
    public static String getAqhiLevelText(Context context, int aqhi, boolean bold, boolean lowerCase) {
        int res;
        if (aqhi <= 3) {
            res = R.string.aqhi_health_low;
        } else if (aqhi <= 6) {
            res = R.string.aqhi_health_moderate;
        } else if (aqhi == 7) {
            res = R.string.aqhi_health_high;
        } else if (aqhi <= 10) {
            res = R.string.aqhi_health_very_high;
        } else {
            res = R.string.aqhi_health_serious;
        }
        String text = context.getString(res);
        if (lowerCase) {
            text = text.toLowerCase(Locale.getDefault());
        }
        return bold ? "<b>" + text + "</b>" : text;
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

    /** The AQHI as shown: values above 10 show as "10+". */
    public static String getAqhiLevel(int aqhi) {
        return aqhi > 10 ? "10+" : String.valueOf(aqhi);
    }
}
