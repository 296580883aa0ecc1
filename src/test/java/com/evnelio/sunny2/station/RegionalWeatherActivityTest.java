/*
 * Runs the regional weather map screen against a local WeatherServer and a FakeMap. It checks the
 * markers drawn for each tab, the community-station checkbox, and the camera markers that open the
 * station photos. Every test clears SunnyDatabaseHelper.instance and starts the server on its
 * default port. open() then hands the fake map to StationMapReadyCallback and waits until loading
 * ends and markers are placed. Markers are matched to stations through the activity's
 * markerStations map, by building a Marker around the fake's delegate. After each tab change,
 * marker indexes are looked up again by station code.
 */
package com.evnelio.sunny2.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WeatherStation;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.StationMapReadyCallback;
import unnamed.SunnyDatabaseHelper;
import unnamed.TextBitmapFactory;
import unnamed.WidgetSupport;
import unnamed.WindBarbHelper;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegionalWeatherActivityTest {
    private WeatherServer server;

    @Before
    public void startServer() throws Exception {
        // Clearing the singleton makes each test start without a database helper left from an
        // earlier test.
        SunnyDatabaseHelper.instance = null;
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times at 50 ms each, about ten seconds. Each round idles the main looper, so
     * network results posted back are handled. The last assert fails the test on timeout.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The screen as the home screen opens it, with the map handed to the app's own map callback. */
    private static FakeMap open(RegionalWeatherActivity activity) throws InterruptedException {
        FakeMap fake = new FakeMap();
        // The app's own callback receives the fake GoogleMap, so every marker call lands in the
        // fake's lists.
        new StationMapReadyCallback(activity).onMapReady(fake.map);
        // Waiting on both conditions means the data has arrived and at least one marker is on the
        // map.
        waitFor(() -> !activity.loading && !fake.options.isEmpty());
        return fake;
    }

    private static WeatherStation station(RegionalWeatherActivity activity, FakeMap fake, int index) {
        // Keys are compared as Markers. A new Marker around the same fake delegate equals the
        // stored one, because the fake delegate answers Marker's equality call by identity.
        for (Object entry : activity.markerStations.entrySet()) {
            java.util.Map.Entry markerStation = (java.util.Map.Entry) entry;
            if (markerStation.getKey().equals(new com.google.android.gms.maps.model.Marker(
                    (com.google.android.gms.internal.maps.zzx) fake.markers.get(index)))) {
                return (WeatherStation) markerStation.getValue();
            }
        }
        throw new AssertionError("no station for marker " + index);
    }

    /**
     * Returns -1 when no marker belongs to the code, and the list lookup that follows then fails.
     */
    private static int indexOf(RegionalWeatherActivity activity, FakeMap fake, String code) {
        for (int i = 0; i < fake.markers.size(); i++) {
            if (station(activity, fake, i).getCode().equals(code)) return i;
        }
        return -1;
    }

    private static void selectTab(RegionalWeatherActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStandInStationsPerTabWithTheirReadings() throws Exception {
        ActivityController<RegionalWeatherActivity> controller = Robolectric.buildActivity(RegionalWeatherActivity.class).setup();
        RegionalWeatherActivity activity = controller.get();
        FakeMap fake = open(activity);

        // temperatures: a label per station at its position, community stations on their own colour
        assertEquals(10, fake.options.size());
        for (int i = 0; i < fake.options.size(); i++) {
            WeatherStation station = station(activity, fake, i);
            MarkerOptions options = fake.options.get(i);
            assertEquals(station.getLat(), options.getPosition().latitude, 1e-9);
            // The expected label is drawn with the same factory, typeface, size 18 and colours as
            // the activity, and sameAs compares pixels. A change to any of these fails here. The
            // background colour depends on isCowin.
            Bitmap expected = TextBitmapFactory.create(activity,
                    activity.getString(R.string.temperature_format, station.getStationData().getTemperature()),
                    WidgetSupport.loadSemiBoldTypeface(activity), 18, activity.getColor(R.color.map_text),
                    activity.getColor(station.isCowin() ? R.color.map_community_marker : R.color.map_community_checkbox_bg));
            // The station code is the failure message, naming the marker whose bitmap differed.
            assertTrue(station.getCode(), expected.sameAs(FakeMap.bitmap(options)));
        }

        // wind: barbs turned to the wind direction, a variable wind unturned, a calm wind a ring
        selectTab(activity, 1);
        // The wind tab still places ten markers, one per station.
        assertEquals(10, fake.options.size());
        MarkerOptions waglan = fake.options.get(indexOf(activity, fake, "WGL"));
        // WGL's barb is turned 90 degrees and lies flat, while the variable LFS wind stays upright
        // at rotation 0.
        assertEquals(90.0F, waglan.getRotation(), 0.0F);
        assertTrue(waglan.isFlat());
        MarkerOptions variable = fake.options.get(indexOf(activity, fake, "LFS"));
        assertFalse(variable.isFlat());
        assertEquals(0.0F, variable.getRotation(), 0.0F);
        MarkerOptions calm = fake.options.get(indexOf(activity, fake, "SKG"));
        Bitmap ring = FakeMap.bitmap(calm);
        Bitmap light = FakeMap.bitmap(fake.options.get(indexOf(activity, fake, "SHA")));
        WindBarbHelper sizes = new WindBarbHelper(activity);
        // the lowest point of a ring around the station dot
        int ringX = sizes.shaftWidth / 2 + sizes.padding;
        int ringY = ring.getHeight() - sizes.padding + 2 * sizes.dotRadius;
        // The calm SKG marker has a visible pixel there and the light SHA marker a transparent
        // one, so the ring is what tells calm from light wind.
        assertNotEquals(0, Color.alpha(ring.getPixel(ringX, ringY)));
        assertEquals(0, Color.alpha(light.getPixel(ringX, ringY)));
        // 38 km/h is about 20.5 knots: two full barbs make a taller marker than a half barb
        assertTrue(FakeMap.bitmap(waglan).getHeight() > light.getHeight());

        // cameras: the stations with a camera, at their positions
        selectTab(activity, 2);
        List<String> cameras = new ArrayList<>();
        for (int i = 0; i < fake.options.size(); i++) cameras.add(station(activity, fake, i).getCode());
        // Sorting makes the check independent of the order the markers were added in.
        java.util.Collections.sort(cameras);
        assertEquals(java.util.Arrays.asList("CCH", "LFS", "TKL", "WGL"), cameras);

        // the tab stays across a restart
        controller.recreate();
        // recreate builds a new activity, and the tab 2 chosen before is read from the new
        // instance's viewModel.
        assertEquals(2, controller.get().viewModel.selectedTab);
    }

    @Test
    public void theCheckboxShowsAndHidesTheCommunityStations() throws Exception {
        RegionalWeatherActivity activity = Robolectric.buildActivity(RegionalWeatherActivity.class).setup().get();
        FakeMap fake = open(activity);
        int community = indexOf(activity, fake, "CW_TKO");
        int observatory = indexOf(activity, fake, "HKO");
        // A hidden marker is one whose last setVisible call was false. With the preference unset,
        // the community station starts hidden and the observatory shown.
        assertTrue(fake.isHidden(community));
        assertFalse(fake.isHidden(observatory));

        CheckBox checkBox = activity.findViewById(R.id.cb_show_community_station);
        // Each click toggles the community markers and the stored preference. The second click
        // hides the community marker again and leaves the observatory's shown.
        checkBox.performClick();
        assertFalse(fake.isHidden(community));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(activity.getString(R.string.pref_key_use_community_station), false));
        checkBox.performClick();
        assertTrue(fake.isHidden(community));
        assertFalse(fake.isHidden(observatory));
    }

    @Test
    public void aCameraMarkerOpensThePhotosOfItsStation() throws Exception {
        RegionalWeatherActivity activity = Robolectric.buildActivity(RegionalWeatherActivity.class).setup().get();
        FakeMap fake = open(activity);
        selectTab(activity, 2);
        // Clicking CCH's info window must start the photo screen with the station code as an
        // extra.
        fake.clickInfoWindow(indexOf(activity, fake, "CCH"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("CCH", next.getStringExtra("StationPhotoView.station_code"));

        // The photo activity is built from that same intent, so it reads the extra checked above.
        StationPhotoViewActivity photos = Robolectric.buildActivity(StationPhotoViewActivity.class, next).setup().visible().get();
        LinearLayout list = photos.findViewById(R.id.ll_main);
        // The server's data gives CCH two photo rows.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView photo = list.getChildAt(i).findViewById(R.id.iv_photo);
            TextView name = list.getChildAt(i).findViewById(R.id.tv_station_name);
            // Each image loads asynchronously, so each row waits for its drawable before its name
            // is checked.
            waitFor(() -> photo.getDrawable() != null);
            assertEquals("Cheung Chau", name.getText().toString());
        }
    }
}
