/*
 * Configuration screen shared by the weather widgets. Constructors pick the layout and the
 * starting cell count, and the layout then decides the preview provider and the colour settings
 * offered. The no-argument constructor sets the essential layout with 0 cells, the one-argument
 * form replaces the cell count, and the two-argument form starts from 4 cells before setting its
 * layout. On confirmation the config is saved under the widget's provider and the host receives
 * RESULT_OK with the widget id. Recurring and one-time weather updates are then requested, and the
 * widget is drawn at once from cached weather.
 */
package com.evnelio.sunny.appwidget.config;

import unnamed.AppUtils;
import unnamed.WeatherRepository;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.DetailAppWidgetProvider;
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;
import com.evnelio.sunny.appwidget.ForecastAppWidgetProvider;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetConfigColorEnum;

import java.util.ArrayList;

import unnamed.WidgetSupport;
import unnamed.ColorConfigFragment;
import unnamed.WidgetConfigActivity;
import unnamed.AppWidgetUpdater;
import kotlin.jvm.internal.Intrinsics;

public class WeatherWidgetConfigActivity extends WidgetConfigActivity {

    /**
     * Runs this() first, so the layout stays the essential one and only the cell count differs:
     * WeatherWidget2ConfigActivity ends with 2 cells.
     */
    public WeatherWidgetConfigActivity(int defaultCells) {
        this();
        super.config.setNumOfCells(defaultCells);
    }

    public WeatherWidgetConfigActivity(int layoutId, int defaultCells) {
        // Chains through this(4) and then this(), so the result has 4 cells and the given layout;
        // ForecastWidgetConfigActivity ends with the forecast layout and 4 cells.
        this(4);
        super.layoutId = layoutId;
    }

    public WeatherWidgetConfigActivity() {
        super.config = new WidgetConfig();
        super.config.setNumOfCells(0);
        super.layoutId = R.layout.appwidget_essential;
    }

    @Override
    public final RemoteViews createPreviewViews() {

        Class<?> widgetProviderClass;
        // Detail and forecast layouts each preview with their own provider; any other layout,
        // including the default essential one, previews as EssentialAppWidgetProvider.
        if (isDetailLayout()) {
            widgetProviderClass = DetailAppWidgetProvider.class;
        } else if (super.layoutId == R.layout.appwidget_forecast) {
            widgetProviderClass = ForecastAppWidgetProvider.class;
        } else {
            widgetProviderClass = EssentialAppWidgetProvider.class;
        }

        AppWidgetUpdater updater = new AppWidgetUpdater(this, this.weatherData);
        return updater.buildViews(this.appWidgetId, widgetProviderClass, this.config);
    }

    @Override
    public final void onConfigChanged() {
        updatePreview();
    }

    @Override
    public final void confirmWidget() {
        // Non-detail configs that still use the default layout and have 4 cells are saved with 1:
        // a forecast config starts at 4 and is stored as 1 unless useDefaultLayout is false, while
        // the detail layout keeps its 4.
        if (super.config.getNumOfCells() == 4 && !isDetailLayout() && super.useDefaultLayout) {
            super.config.setNumOfCells(1);
        }

        // Resolved from the widget id, so the config is stored under the provider class the host
        // placed, not one derived from the layout chosen here.
        Class<?> widgetProviderClass = WidgetSupport.getWidgetProviderClass(this, this.appWidgetId);
        WidgetSupport.saveWidgetConfig(this, widgetProviderClass, this.appWidgetId, this.config);

        Intent output = new Intent();
        output.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId);
        // Under the platform's configuration contract, the host keeps the new widget only when the
        // result is RESULT_OK and carries the widget id.
        setResult(RESULT_OK, output);
        // finish() only requests closing; the statements after it still run in this call.
        finish();

        // The weather providers define no onEnabled, so for them recurring updates are scheduled
        // here when a widget is confirmed.
        AppUtils.scheduleWeatherUpdate(this);

        // Expedited one-time weather update, replacing any pending one
        // The unique name with REPLACE means repeated confirmations keep only the newest
        // pending update.
        UpdateWeatherJob.enqueueOneTime(this);

        // Draws the widget now from the stored weather instead of waiting for the job to finish.
        AppWidgetUpdater updater = new AppWidgetUpdater(this, WeatherRepository.loadCached(this));
        updater.updateWidget(this.appWidgetId, widgetProviderClass, true);
    }

    public final boolean isDetailLayout() {
        return super.layoutId == R.layout.appwidget_detail;
    }

    @Override
    public final ArrayList buildColorList() {

        // Forecast layouts get 6 entries, detail layouts 10 and the rest 8, and every list ends
        // with CONFIG; entries are returned in the order they are added.
        ArrayList<WidgetConfigColorEnum> configValues = new ArrayList<>();

        if (super.layoutId == R.layout.appwidget_forecast) {
            configValues.add(WidgetConfigColorEnum.FORECAST_BACKGROUND);
            configValues.add(WidgetConfigColorEnum.FORECAST_WEATHER);
            configValues.add(WidgetConfigColorEnum.WARNING_BACKGROUND);
            configValues.add(WidgetConfigColorEnum.NORMAL);
            configValues.add(WidgetConfigColorEnum.IGNORE);

        } else {
            configValues.add(WidgetConfigColorEnum.BACKGROUND);

            if (isDetailLayout()) {
                configValues.add(WidgetConfigColorEnum.FORECAST_BACKGROUND);
                configValues.add(WidgetConfigColorEnum.FORECAST_WEATHER);
            }

            configValues.add(WidgetConfigColorEnum.WEATHER);
            configValues.add(WidgetConfigColorEnum.HIGHLIGHT);
            configValues.add(WidgetConfigColorEnum.ICON);
            configValues.add(WidgetConfigColorEnum.WARNING_BACKGROUND);
            configValues.add(WidgetConfigColorEnum.NORMAL);
            configValues.add(WidgetConfigColorEnum.IGNORE);
        }

        configValues.add(WidgetConfigColorEnum.CONFIG);

        ArrayList colorList = new ArrayList<>();

        for (WidgetConfigColorEnum configValue : configValues) {
            // Each entry is built from the current config and its enum value, so the colours shown
            // reflect the settings chosen so far.
            colorList.add(ColorConfigFragment.buildWidgetColor(this, this.config, configValue));
        }

        return colorList;
    }
}
