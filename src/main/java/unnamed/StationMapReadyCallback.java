/*
 * Sets up the regional weather map once it is ready. The map is stored on the activity, this
 * object becomes its info window adapter and click listener, and the view model refreshes. Markers
 * are looked up in activity.markerStations to find their WeatherStation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.StationData;
import com.evnelio.sunny2.data.model.WeatherStation;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.evnelio.sunny2.station.StationPhotoViewActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Takes the map once it is ready: a marker's info window names its station, a camera station's
 * info window opens its photos, and the stations and their readings load.
 */
public final class StationMapReadyCallback implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter,
        GoogleMap.OnInfoWindowClickListener {
    public final RegionalWeatherActivity activity;

    public StationMapReadyCallback(RegionalWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored first, because StationTabListener redraws stations only when activity.map is not
        // null.
        activity.map = map;
        map.setInfoWindowAdapter(this);
        map.setOnInfoWindowClickListener(this);
        activity.viewModel.refresh();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the map's own window frame, so the map then asks getInfoContents for the
        // inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        WeatherStation station = (WeatherStation) activity.markerStations.get(marker);
        // A marker with no station gets null, and the map shows its default contents for it.
        if (station == null) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.view_station, null);
        // Only the language "zh" shows the Chinese name; any other default locale shows the
        // English one.
        boolean chinese = Locale.getDefault().getLanguage().equals("zh");
        ((TextView) view.findViewById(R.id.tv_station_name)).setText(chinese ? station.getChiName() : station.getEngName());
        StationData data = station.getStationData();
        ((TextView) view.findViewById(R.id.tv_station_update_time)).setText(data != null ? data.getUpdateTime() : null);
        // Only stations with a photo code get the photo hint; for the others tv_photo stays as the
        // layout inflates it.
        if (hasCamera(station)) {
            view.findViewById(R.id.tv_photo).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        WeatherStation station = (WeatherStation) activity.markerStations.get(marker);
        // Clicks on unknown markers or on stations without a camera do nothing.
        if (station != null && hasCamera(station)) {
            Intent intent = new Intent(activity, StationPhotoViewActivity.class);
            intent.putExtra("StationPhotoView.station_code", station.getCode());
            activity.startActivity(intent);
        }
    }

    /**
     * A null photo code, an empty one or one of only whitespace means the station has no camera.
     */
    private static boolean hasCamera(WeatherStation station) {
        return station.getPhotoCode() != null && !StringsKt.isBlank(station.getPhotoCode());
    }
}
