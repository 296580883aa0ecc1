/*
 * Clock configuration screen using the 4x2 layout, which requires premium.
 */
package com.evnelio.sunny.appwidget.config;

import com.evnelio.sunny.R;

public class Clock4x2WidgetConfigActivity extends ClockWidgetConfigActivity {

    public Clock4x2WidgetConfigActivity() {
        layoutId = R.layout.appwidget_clock_4x2;
    }
}
