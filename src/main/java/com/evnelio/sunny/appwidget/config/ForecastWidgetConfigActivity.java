/*
 * Weather configuration screen for the forecast layout, starting with 4 cells.
 */
package com.evnelio.sunny.appwidget.config;

import com.evnelio.sunny.R;

public class ForecastWidgetConfigActivity extends WeatherWidgetConfigActivity {

    public ForecastWidgetConfigActivity() {
        super(R.layout.appwidget_forecast, 0);
    }
}
