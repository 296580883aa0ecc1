/*
 * Maps numeric weather codes to notification drawables in one switch. The codes are grouped by
 * tens: 50s sun, 60s cloud, 70s moon phases, 80s wind and fog. Of the codes 100 above these, only
 * 153, 154 and 185 have their own night artwork.
 */
package unnamed;

import com.evnelio.sunny.R;

public final class WeatherIconMapper {

    /**
     * Maps a weather code to its notification drawable. Night artwork has the code plus 100, and
     * any code with no case falls back to the general warning icon.
     */
    public static int iconFor(int weather) {
        // This default covers every code without a case. For example, iconFor(150) and iconFor(0)
        // both return the general warning icon.
        int icon = R.drawable.notif_warn_general;
        switch (weather) {
            // Sunny
            case 50:
                icon = R.drawable.notif_sun;
                break;
            // 51 and 52 share the cloud-with-sun icon, so these two codes cannot be told apart by
            // their icon.
            case 51:
            case 52:
                icon = R.drawable.notif_cloud_sun;
                break;
            case 53:
                icon = R.drawable.notif_cloud_drizzle_sun_alt;
                break;
            case 54:
                icon = R.drawable.notif_cloud_drizzle_sun;
                break;

            // Cloud
            case 60:
            // 60 and 61 both map to the plain cloud.
            case 61:
                icon = R.drawable.notif_cloud;
                break;
            case 62:
                icon = R.drawable.notif_cloud_drizzle_alt;
                break;
            case 63:
                icon = R.drawable.notif_cloud_drizzle;
                break;
            case 64:
                icon = R.drawable.notif_cloud_rain;
                break;
            case 65:
                icon = R.drawable.notif_cloud_lightning;
                break;

            // Moon
            case 70:
                icon = R.drawable.notif_moon;
                break;
            case 71:
                icon = R.drawable.notif_moon_waxing_crescent;
                break;
            case 72:
                icon = R.drawable.notif_moon_first_quarter;
                break;
            case 73:
                icon = R.drawable.notif_moon_full;
                break;
            case 74:
                icon = R.drawable.notif_moon_last_quarter;
                break;
            case 75:
                icon = R.drawable.notif_moon_waning_crescent;
                break;
            // 76 and 77 both map to the cloud with moon rather than to a moon phase.
            case 76:
            case 77:
                icon = R.drawable.notif_cloud_moon;
                break;

            // Wind and fog
            case 80:
            // 80 and 81 both give the plain wind icon. 82 is the tornado icon.
            case 81:
                icon = R.drawable.notif_wind;
                break;
            case 82:
                icon = R.drawable.notif_tornado;
                break;
            case 83:
                icon = R.drawable.notif_cloud_fog_alt;
                break;
            case 84:
                icon = R.drawable.notif_cloud_fog;
                break;
            case 85:
                icon = R.drawable.notif_cloud_fog_sun;
                break;

            // Night variants
            case 153:
                // 153 is 53 plus 100: it uses the same drizzle icon with a moon in place of the
                // sun. 154 and 185 do the same for 54 and 85, so iconFor(185) returns the
                // fog-with-moon icon.
                icon = R.drawable.notif_cloud_drizzle_moon_alt;
                break;
            case 154:
                icon = R.drawable.notif_cloud_drizzle_moon;
                break;
            case 185:
                icon = R.drawable.notif_cloud_fog_moon;
                break;
        }
        return icon;
    }
}
