package unnamed;

import androidx.core.graphics.ColorUtils;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.Warning;
import com.evnelio.sunny2.data.model.WarningData;

/**
 * The catalogue of warning types: the code the data names a warning by (the values of the
 * code_warn_* strings, which also key each type's notification switch), its name and colour.
 */
public final class WarningTypes {
    static final String[] CODES = {"T1", "T3", "T8NE", "T8NW", "T8SE", "T8SW", "T9", "T10", "RAIN_AMBER",
            "RAIN_RED", "RAIN_BLACK", "THUNDERSTORM", "FLOODING", "LANDSLIP", "MONSOON", "FROST", "FIRE_YELLOW",
            "FIRE_RED", "WEATHER_COLD", "WEATHER_HOT", "TSUNAMI"};
    static final int[] NAMES = {R.string.warning_name_t1, R.string.warning_name_t3, R.string.warning_name_t8ne,
            R.string.warning_name_t8nw, R.string.warning_name_t8se, R.string.warning_name_t8sw,
            R.string.warning_name_t9, R.string.warning_name_t10, R.string.warning_name_rain_amber,
            R.string.warning_name_rain_red, R.string.warning_name_rain_black, R.string.warning_name_thunderstorm,
            R.string.warning_name_flooding, R.string.warning_name_landslip, R.string.warning_name_monsoon,
            R.string.warning_name_frost, R.string.warning_name_fire_yellow, R.string.warning_name_fire_red,
            R.string.warning_name_weather_cold, R.string.warning_name_weather_hot, R.string.warning_name_tsunami};

    /**
     * The type's name, colour and icons. Warnings named by their colour (amber, red and black
     * rain, yellow and red fire) keep that colour; the others take the color given. An unknown
     * code gives string id -1.
     */
    public static Warning findWarning(int color, String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                switch (CODES[i]) {
                    case "RAIN_AMBER":
                        color = 0xFFFFB300;
                        break;
                    case "RAIN_RED":
                    case "FIRE_RED":
                        color = 0xFFE53935;
                        break;
                    case "RAIN_BLACK":
                        color = 0xFF212121;
                        break;
                    case "FIRE_YELLOW":
                        color = 0xFFFDD835;
                        break;
                }
                return new Warning(NAMES[i], color, R.drawable.notif_warn_general, R.drawable.notif_warn_general);
            }
        }
        return new Warning(-1, color, R.drawable.notif_warn_general, R.drawable.notif_warn_general);
    }

    /**
     * The warning as shown in a list: its type's name and icons, tinted in the type's colour, on a
     * card that the tint stands out from.
     */
    public static WarningInfo getWarningInfo(WarningData warning, int color) {
        Warning type = findWarning(color, warning.getWarningType());
        return new WarningInfo(warning.getWarningType(), warning.getTime(), warning.getDetail(), type.getStringId(),
                contrasting(type.getColor()), type.getDrawableResId(), type.getNotificationResId(), type.getColor());
    }

    /** A colour that stands out on the given one: dark grey on light colours, white on dark ones. */
    public static int contrasting(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? 0xFF424242 : 0xFFFFFFFF;
    }
}
