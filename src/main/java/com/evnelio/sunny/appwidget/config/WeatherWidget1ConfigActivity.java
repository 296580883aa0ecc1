/*
 * Weather configuration screen with the essential layout and 1 cell.
 */
package com.evnelio.sunny.appwidget.config;

public class WeatherWidget1ConfigActivity extends WeatherWidgetConfigActivity {

    public WeatherWidget1ConfigActivity() {
        super(1);
    }
}
