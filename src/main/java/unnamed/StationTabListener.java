/*
 * Keeps the map's stations in step with the chosen tab. The tab's position is stored in the view
 * model as selectedTab before the cached stations are drawn again.
 */
package unnamed;

import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The map's tabs (temperatures, wind, cameras): a chosen tab draws the stations again in its mode.
 */
public final class StationTabListener implements TabLayout.OnTabSelectedListener {
    public final RegionalWeatherActivity activity;

    public StationTabListener(RegionalWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewModel.selectedTab = tab.getPosition();
        // Before onMapReady sets the map, only the position is stored and nothing is drawn.
        if (activity.map != null) {
            activity.renderStations(activity.viewModel.getStationCache().values());
        }
    }

    /**
     * Leaving a tab or choosing the same tab again changes nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
