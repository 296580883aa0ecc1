/*
 * Immutable wrapper that carries one RegionalWeatherActivity reference as a single value.
 */
package unnamed;

import com.evnelio.sunny2.station.RegionalWeatherActivity;

public final class ActivityHolder {
    public final RegionalWeatherActivity activity;

    public ActivityHolder(RegionalWeatherActivity activity) {
        this.activity = activity;
    }
}
