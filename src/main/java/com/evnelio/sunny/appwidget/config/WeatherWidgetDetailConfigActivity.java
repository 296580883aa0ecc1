/*
 * Weather configuration screen for the detail layout, keeping 4 cells when confirmed.
 */
package com.evnelio.sunny.appwidget.config;

import com.evnelio.sunny.R;

public class WeatherWidgetDetailConfigActivity extends WeatherWidgetConfigActivity {

    public WeatherWidgetDetailConfigActivity() {
        super(R.layout.appwidget_detail, 0);
    }
}
