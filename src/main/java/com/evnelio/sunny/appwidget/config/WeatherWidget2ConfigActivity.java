/*
 * Weather configuration screen with the essential layout and 2 cells.
 */
package com.evnelio.sunny.appwidget.config;

public class WeatherWidget2ConfigActivity extends WeatherWidgetConfigActivity {

    public WeatherWidget2ConfigActivity() {
        super(2);
    }
}
