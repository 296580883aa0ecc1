/*
 * Configuration screen for the clock widgets, where the layout id set at construction chooses
 * between the 4x1 and 4x2 variants. That choice decides whether premium is required, which
 * provider class builds the preview, and which font list is offered.
 */
package com.evnelio.sunny.appwidget.config;

import android.os.Bundle;
import android.widget.RemoteViews;

import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.Clock4x1AppWidgetProvider;
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetFont;

import java.util.ArrayList;

import unnamed.AppWidgetUpdater;
import unnamed.WidgetConfigActivity;

public class ClockWidgetConfigActivity extends WidgetConfigActivity {

    /**
     * Defaults to 4 cells and the 4x1 layout; the Clock4x2WidgetConfigActivity constructor runs
     * afterwards and replaces the layout, which is what isClock4x2Layout tests.
     */
    public ClockWidgetConfigActivity() {
        super.config = new WidgetConfig();
        super.config.setNumOfCells(4);
        super.layoutId = R.layout.appwidget_clock_4x1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The flag is set before delegating, so it is already in place when the base onCreate
        // runs.
        if (isClock4x2Layout()) {
            super.requiresPremium = true;
        }

        super.onCreate(bundle);
    }

    @Override
    public final RemoteViews createPreviewViews() {

        Class<?> widgetProviderClass;
        if (isClock4x2Layout()) {
            widgetProviderClass = Clock4x2AppWidgetProvider.class;
        } else {
            widgetProviderClass = Clock4x1AppWidgetProvider.class;
        }

        // The preview is built from the activity's current weatherData and config fields.
        AppWidgetUpdater updater = new AppWidgetUpdater(this, this.weatherData);
        return updater.buildViews(this.appWidgetId, widgetProviderClass, this.config);
    }

    @Override
    public final ArrayList buildFontList() {
        if (isClock4x2Layout()) {
            return WidgetFont.getLargeClockFontList(this);
        }
        return WidgetFont.getClockFontList(this);
    }

    public final boolean isClock4x2Layout() {
        return super.layoutId == R.layout.appwidget_clock_4x2;
    }
}
