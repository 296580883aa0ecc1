/*
 * Shows weather stations on a map as one of three marker layers picked from an action-bar list:
 * temperature labels, wind icons, or camera icons for photo stations. onCreate reads the stations
 * into stationsByCode, keyed by code. Once the map is ready, the list navigation, map listeners
 * and a first background load are set up. StationDataLoadTask fetches readings off the main
 * thread, attaches each to its station by code, and redraws through showStations. showStations
 * rebuilds markerStations so the info window and click handlers can find the station behind a
 * marker. selectedTab picks both the marker layer and the rows fillStationView shows, and is kept
 * across recreation under the "tab" key.
 */
package com.evnelio.sunny;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evnelio.sunny.data.AppKeeper;
import com.evnelio.sunny.model.StationData;
import com.evnelio.sunny.model.WeatherStation;
import com.evnelio.sunny.util.BitmapUtils;
import com.evnelio.sunny.util.LocaleProvider;
import com.evnelio.sunny.util.MarkerIconFactory;
import com.evnelio.sunny.ScreenUtils;
import com.evnelio.sunny.util.WarningHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionalWeatherActivity extends BaseActivity {
    /**
     * Null until onMapReady assigns it, and showStations draws nothing while it is null.
     */
    private GoogleMap map;
    private UserPreferences settings;
    /**
     * 0 is temperature, 1 is wind and 2 is webcam, matching the order of the navigation items
     * added in onMapReady.
     */
    private int selectedTab;
    /**
     * Built in onCreate, and rebuilt by the load task when it starts out empty. Readings are
     * attached to these same station objects, so later redraws use the latest data.
     */
    private Map<String, WeatherStation> stationsByCode;
    /**
     * Holds only the markers from the latest showStations pass, because each pass clears it before
     * adding markers.
     */
    private Map<Marker, WeatherStation> markerStations;
    private MarkerIconFactory markerIconFactory;

    /**
     * Redraws every station for the current tab, and does nothing when the stations or the map are
     * null. The unit setting and format string are read once per pass, not once per station.
     */
    private void showStations(Collection<WeatherStation> stations) {
        if(stations != null && map != null) {
            boolean fahrenheit = settings.isFahrenheit();
            String temperatureFormat = getString(R.string.temperature_format);
            // Emptied before any markers are added, so marker keys from the previous tab don't
            // remain for the info window or click lookups.
            markerStations.clear();
            if(map != null) {
                map.b();
            }
            for (WeatherStation station : stations) {
                // Any selectedTab outside 0 to 2 adds no markers.
                switch (selectedTab) {
                    case 0:
                        addTemperatureMarker(station, temperatureFormat, fahrenheit);
                        break;
                    case 1:
                        addWindMarker(station);
                        break;
                    case 2:
                        addPhotoMarker(station);
                        break;
                }
            }
        }
    }

    /**
     * Stations with no data or no temperature are skipped, so they get neither a marker nor a
     * markerStations entry. The label text is the temperature run through temperatureFormat,
     * converted when fahrenheit is set.
     */
    private void addTemperatureMarker(WeatherStation station, String temperatureFormat, boolean fahrenheit) {

        if(station.getStationData() == null || station.getStationData().getTemperature() == null)
            return;

        GoogleMap gmap = map;
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(station.getLat(), station.getLng()));

        Bitmap tempBitmap = BitmapUtils.createTextBitmap(this,
                WarningHelper.formatTemperature(temperatureFormat, station.getStationData().getTemperature(), fahrenheit),
                ScreenUtils.getTextFont(this), 18, Color.parseColor("#FF4400"), Color.BLACK);
        options.icon(BitmapDescriptorFactory.fromBitmap(tempBitmap));

        options.h(0.5f, 1.0f);

        Marker marker = gmap.addMarker(options);
        // Registering the marker lets the info window and click listener look up this station.
        markerStations.put(marker, station);
    }

    /**
     * Only photo stations get a camera marker. It doesn't depend on station data, so webcams can
     * be drawn before any readings have loaded.
     */
    private void addPhotoMarker(WeatherStation station) {
        if(station.isPhotoStation()) {
            GoogleMap gmap = map;
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(station.getLat(), station.getLng()));

            Bitmap iconBitmap = BitmapUtils.createIconBitmap(this, getString(R.string.fontello_camera),
                    ScreenUtils.getIconFont(this), 20, Color.parseColor("#AA444444"));
            options.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));

            options.h(0.5f, 1.0f);

            Marker marker = gmap.addMarker(options);
            markerStations.put(marker, station);
        }
    }

    /**
     * A wind marker needs a wind speed, so stations with no data or no speed are skipped.
     */
    private void addWindMarker(WeatherStation station) {

        if(station.getStationData() == null || station.getStationData().getWind_speed() == null)
            return;

        Double lat, lng;

        // the dedicated wind position is used when one is set
        if(station.getWind_lat() == null || station.getWind_lat() == 0) {
            lat = station.getLat();
            lng = station.getLng();
        } else {
            // Only wind_lat is tested, so zero counts as unset just like null, and wind_lng is
            // taken as is whenever wind_lat is set.
            lat = station.getWind_lat();
            lng = station.getWind_lng();
        }

        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(lat, lng));

        Bitmap iconBitmap;
        // A direction of "N/A" gets a plain "M" text label instead of the factory's wind bitmap.
        if("N/A".equals(station.getStationData().getWind_direction())) {
            iconBitmap = BitmapUtils.createTextBitmap(this, "M", ScreenUtils.getTextFont(this), 18, Color.parseColor("#4400FF"), Color.BLACK);
        } else {
            iconBitmap = markerIconFactory.createWindBitmap(station.getStationData());
            // Any direction other than "9999" is parsed with Float.valueOf. If it is not a number,
            // the exception is swallowed, the two calls after the parse are skipped, and the
            // marker is still added.
            if(!"9999".equals(station.getStationData().getWind_direction())) {
                try {
                    options.D(Float.valueOf(station.getStationData().getWind_direction()));
                    options.i(true);
                } catch(Exception e) {
                }
            }
        }

        options.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));

        options.h(markerIconFactory.getAnchorX(), markerIconFactory.getAnchorY());

        options.y(markerIconFactory.getAnchorX(), 0.3f);

        GoogleMap gmap = map;
        Marker marker = gmap.addMarker(options);
        markerStations.put(marker, station);
    }

    /**
     * Called once from onMapReady, after map has been assigned.
     */
    private void setupMapListeners() {

        map.c().a(true);

        // One view_station layout is inflated on first use and then refilled for every marker. A
        // marker missing from markerStations yields a null station, and fillStationView then
        // changes nothing.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            View infoView;
            @Override
            public View a(Marker marker) {
                return null;
            }

            @Override
            public View b(Marker marker) {
                if(infoView == null)
                    infoView = getLayoutInflater().inflate(R.layout.view_station, null);
                fillStationView(infoView, markerStations.get(marker));
                return infoView;
            }
        });

        map.f(new GoogleMap.b_3() {

            @Override
            public void a(Marker marker) {
                // The code is passed under "StationPhotoView.station_code", the extra
                // StationPhotoViewActivity reads in onCreate.
                if(markerStations.get(marker).isPhotoStation() && selectedTab == 2) { //only in webcam tab
                    Intent intent = new Intent(RegionalWeatherActivity.this, StationPhotoViewActivity.class);
                    intent.putExtra("StationPhotoView.station_code", markerStations.get(marker).getCode());
                    startActivity(intent);
                }
            }
        });

        // A SecurityException from this call is swallowed so the rest of the setup still runs.
        try {
            map.e(true);
        } catch (SecurityException se) {
        }

        map.c().a(true);
    }

    /**
     * A null station list from AppKeeper gives an empty map. Two stations sharing a code leave
     * only the later one.
     */
    private Map<String, WeatherStation> loadStationMap() {
        Map<String, WeatherStation> result = new HashMap<String, WeatherStation>();
        List<WeatherStation> stations = AppKeeper.getInstance(this).getWeatherStations();

        if (stations != null) {
            for (WeatherStation station : stations) {
                result.put(station.getCode(), station);
            }
        }
        return result;
    }

    /**
     * Each call starts its own task, on the first map-ready and on every menu refresh, and each
     * task hides the progress indicator when it finishes.
     */
    private void refreshData() {
        showProgress(true);
        new StationDataLoadTask().execute();
    }

    /**
     * Returns the same view it was given. All four optional rows are hidden first so rows from the
     * previously shown station don't carry over, then the tab decides which rows come back. A null
     * station or null data leaves the view untouched.
     */
    private View fillStationView(View v, WeatherStation station) {

        if(station != null && station.getStationData() != null) {
            boolean chinese = LocaleProvider.isChinese(this);

            String name = chinese ? station.getChi_name() : station.getEng_name();
            ((TextView) v.findViewById(R.id.tv_station_name)).setText(name);
            ((TextView) v.findViewById(R.id.tv_station_update_time)).setText("(" + station.getStationData().getUpdate_time() + ")");

            TextView temperatureView = (TextView) v.findViewById(R.id.tv_station_temperature);
            TextView temperatureRange = (TextView) v.findViewById(R.id.tv_station_temperature_range);
            TextView wind = (TextView) v.findViewById(R.id.tv_station_wind);
            TextView photoText = (TextView) v.findViewById(R.id.tv_photo);

            temperatureView.setVisibility(View.GONE);
            temperatureRange.setVisibility(View.GONE);
            wind.setVisibility(View.GONE);
            photoText.setVisibility(View.GONE);

            switch(selectedTab) {
                // The temperature and wind tabs share the same rows: temperature with humidity,
                // the min-max range, and wind.
                case 0:
                case 1:
                    if(station.getStationData().getTemperature() != null) {
                        String temperatureFormat = getString(R.string.temperature_format);
                        String humidityFormat = getString(R.string.humidity_format);
                        boolean fahrenheit = settings.isFahrenheit();

                        String temperatureText = WarningHelper.formatTemperature(temperatureFormat, station.getStationData().getTemperature(), fahrenheit);
                        String humidityText = String.format(humidityFormat, station.getStationData().getHumidity());

                        // Humidity is appended only when present. For example, temperature text
                        // "A" and humidity text "B" give "A,B", while a missing humidity gives
                        // just "A".
                        temperatureView.setText(station.getStationData().getHumidity() != null ? temperatureText + "," + humidityText : temperatureText);
                        temperatureView.setVisibility(View.VISIBLE);

                        // The range row appears when max_temp is present and reads "min-max", with
                        // both values formatted the same way as the main temperature.
                        if(station.getStationData().getMax_temp() != null) {
                            temperatureRange.setVisibility(View.VISIBLE);
                            temperatureRange.setText(String.format("%1$s-%2$s",
                                    WarningHelper.formatTemperature(temperatureFormat, station.getStationData().getMin_temp(), fahrenheit),
                                    WarningHelper.formatTemperature(temperatureFormat, station.getStationData().getMax_temp(), fahrenheit)));
                        }
                    }

                    // Whether the wind row shows depends on the wind direction being present, not
                    // the wind speed.
                    if(station.getStationData().getWind_direction() != null) {
                        wind.setText(String.format(getString(R.string.regional_weather_wind_format), markerIconFactory.getWindDirectionText(station.getStationData()), station.getStationData().getWind_speed()));
                        wind.setVisibility(View.VISIBLE);
                    }
                    break;
                // The webcam tab shows only the photo hint, and only for photo stations.
                case 2:
                    if(station.isPhotoStation()) {
                        photoText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        return v;
    }

    /**
     * The fields assigned after getMapAsync are the ones the ready callback relies on: selectedTab
     * for the navigation, and stationsByCode and markerStations for drawing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        settings = UserPreferences.getInstance(this);

        ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {

                map = googleMap;

                // With a null map, the navigation, listeners and first load are never set up.
                if (map != null) {
                    ActionBar actionBar = getSupportActionBar();

                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

                    // The item positions become the selectedTab values 0, 1 and 2.
                    List<String> items = new ArrayList<>();

        	    	items.add(getString(R.string.regional_weather_nav_temperature));
                    items.add(getString(R.string.regional_weather_nav_wind));
        	    	items.add(getString(R.string.regional_weather_nav_webcam));

        	    	ArrayAdapter<String> adapter = new ArrayAdapter<>(RegionalWeatherActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, items);

                    actionBar.setListNavigationCallbacks(adapter,
                            new ActionBar.OnNavigationListener() {

       	    			@Override
       	    			public boolean onNavigationItemSelected(int itemPosition, long itemId) {

       	    				// Switching tabs redraws from the stations already in memory and
       	    				// starts no new load.
       	    				selectedTab = itemPosition;

       	    				showStations(stationsByCode.values());
       	    				return true;
       	    			}

                    });

                    actionBar.B(selectedTab);

                    setupMapListeners();

                    // The first load starts only after the map and its listeners exist, so the
                    // task's redraw has a map to draw on.
                    refreshData();

                }
            }
        });

        markerIconFactory = new MarkerIconFactory(this);
        stationsByCode = loadStationMap();
        markerStations = new HashMap<>();
        // On a fresh start there is no saved state, so the tab defaults to 0, temperature.
        selectedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("tab");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", selectedTab);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_refresh:
                refreshData();
                break;
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    private class StationDataLoadTask extends AsyncTask<Void, Void, StationData[]> {

        @Override
        protected StationData[] doInBackground(Void... voids) {

            // With no stations cached, the station list is loaded first and the map rebuilt, so
            // the readings have stations to attach to. Both loaders get "m" as their argument.
            if(stationsByCode.size() == 0) {
                new com.evnelio.sunny.loader.StationListLoader(RegionalWeatherActivity.this).load("m");
                stationsByCode = loadStationMap();
            }

            // A null result is treated as a failed load in onPostExecute.
            return new com.evnelio.sunny.loader.StationDataLoader(RegionalWeatherActivity.this).load("m");
        }

        @Override
        protected void onPostExecute(StationData[] stationsData) {
            showProgress(false);
            if(stationsData != null) {
                boolean requireStationDataRefresh = false;
                // Each reading is attached to the station with the same code. A reading whose code
                // matches no station marks the station list as needing an update.
                for(StationData stationData : stationsData) {
                    WeatherStation station = stationsByCode.get(stationData.getCode());
                    if(station != null) {
                        station.setStationData(stationData);
                    } else {
                        requireStationDataRefresh = true;
                    }
                }

                showStations(stationsByCode.values());
                // The redraw above uses only the stations already known. StationListUpdateTask
                // starts afterwards, with this activity as its argument.
                if(requireStationDataRefresh) {
                    new StationListUpdateTask().execute(RegionalWeatherActivity.this);
                }
            } else {
                // Reached only when the loader returned no data at all.
                e.h.a.b_2.a(RegionalWeatherActivity.this, R.string.msg_loading_station_data, 1);
            }

        }

    }
}
