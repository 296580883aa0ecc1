package unnamed;

import com.evnelio.sunny.R;

/**
 * The icon of a weather code (the codes the weather server sends, 50 to 93), from the same art
 * and in the same way as the DashClock extension's icons; a code with no icon gets the general
 * one.
 */
public final class WeatherIconMapper {

    public static int getIconRes(int weather) {
        switch (weather) {
            case 50:
                return R.drawable.notif_sun;
            case 51:
            case 52:
                return R.drawable.notif_cloud_sun;
            case 53:
                return R.drawable.notif_cloud_drizzle_sun_alt;
            case 54:
                return R.drawable.notif_cloud_drizzle_sun;
            case 60:
            case 61:
                return R.drawable.notif_cloud;
            case 62:
                return R.drawable.notif_cloud_drizzle_alt;
            case 63:
                return R.drawable.notif_cloud_drizzle;
            case 64:
                return R.drawable.notif_cloud_rain;
            case 65:
                return R.drawable.notif_cloud_lightning;
            case 70:
                return R.drawable.notif_moon;
            case 71:
                return R.drawable.notif_moon_waxing_crescent;
            case 72:
                return R.drawable.notif_moon_first_quarter;
            case 73:
                return R.drawable.notif_moon_full;
            case 74:
                return R.drawable.notif_moon_last_quarter;
            case 75:
                return R.drawable.notif_moon_waning_crescent;
            case 76:
            case 77:
                return R.drawable.notif_cloud_moon;
            case 80:
            case 81:
                return R.drawable.notif_wind;
            case 82:
                return R.drawable.notif_tornado;
            case 83:
                return R.drawable.notif_cloud_fog_alt;
            case 84:
                return R.drawable.notif_cloud_fog;
            case 85:
                return R.drawable.notif_cloud_fog_sun;
            default:
                return R.drawable.notif_warn_general;
        }
    }
}
