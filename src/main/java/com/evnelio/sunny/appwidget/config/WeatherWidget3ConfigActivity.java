/*
 * Weather configuration screen with the essential layout and 3 cells.
 */
package com.evnelio.sunny.appwidget.config;

public class WeatherWidget3ConfigActivity extends WeatherWidgetConfigActivity {

    public WeatherWidget3ConfigActivity() {
        super(3);
    }
}
