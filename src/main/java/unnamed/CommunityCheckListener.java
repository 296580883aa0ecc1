/*
 * Answers the community-stations checkbox by saving the new state and then changing marker
 * visibility in RegionalWeatherActivity. The preference holder's field is the SharedPreferences
 * and its value is the Context that resolves the key string. markerStations maps each map Marker
 * to its WeatherStation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WeatherStation;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

/**
 * The community-stations checkbox: the choice is kept in pref_key_use_community_station, and the
 * markers of the community ("cowin") stations show or hide with it.
 */
public final class CommunityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegionalWeatherActivity activity;

    public CommunityCheckListener(RegionalWeatherActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The choice is saved with apply, which writes in the background, before any marker
        // changes.
        TaggedHolder prefs = activity.prefsWrapper;
        ((SharedPreferences) prefs.field).edit()
                .putBoolean(((Context) prefs.value).getString(R.string.pref_key_use_community_station), checked).apply();
        // Only community stations are touched; every other marker keeps its visibility whatever
        // the box says.
        for (Object entry : activity.markerStations.entrySet()) {
            Map.Entry markerStation = (Map.Entry) entry;
            if (((WeatherStation) markerStation.getValue()).isCowin()) {
                ((Marker) markerStation.getKey()).setVisible(checked);
            }
        }
    }
}
