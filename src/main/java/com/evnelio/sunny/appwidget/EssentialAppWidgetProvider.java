/*
 * Base provider for the weather widgets. It enqueues a one-time weather job on each update
 * request, calls AppUtils.cancelIfUnused when a provider's last instance is removed, and reacts to
 * size changes. A resize arrives either through the platform options callback or as a custom
 * resize broadcast that is converted into the same options. It is mapped to a cell span, stored in
 * the widget's saved config, and the widget is then redrawn from cached weather. Subclasses can
 * override only onUpdate. hasEssentialWidgets reports whether any of the six weather providers has
 * a placed widget.
 */
package com.evnelio.sunny.appwidget;

import unnamed.AppUtils;
import unnamed.WeatherRepository;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.model.WidgetConfig;

import unnamed.Analytics;
import unnamed.AppWidgetUpdater;
import kotlin.jvm.internal.Intrinsics;
import unnamed.WidgetSupport;

public class EssentialAppWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        AppUtils.cancelIfUnused(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        UpdateWeatherJob.enqueueOneTime(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Bundle.getInt yields 0 for an absent key, so options without a minimum width fall
        // through to a span of 1.
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // Thresholds are checked from widest to narrowest and the last match wins: minWidth 300
        // keeps 4, 200 gives 3, 150 gives 2 and 100 gives 1.
        int span = 4;

        if (minWidth <= 250) {
            span = 3;
        }

        if (minWidth <= 180) {
            span = 2;
        }

        if (minWidth <= 110) {
            span = 1;
        }

        // Logged before the early returns, so the event is recorded even when no config ends up
        // changed.
        Analytics.logEvent(context, "widget", "update size", getClass().getSimpleName());

        // Looked up per widget id so the config and the redraw use the class the host registered
        // for this id; an id without info, or a class that cannot be loaded, ends the method with
        // nothing saved.
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);

        if (providerInfo == null) {
            return;
        }

        Class<?> klass;
        try {
            klass = Class.forName(providerInfo.provider.getClassName());
        } catch (ClassNotFoundException e) {
            return;
        }

        WidgetConfig widgetConfig = WidgetSupport.loadWidgetConfig(appWidgetId, context, klass);

        if (widgetConfig == null) {
            return;
        }

        // The new span is saved before the redraw; updateWidget receives only the id and class,
        // not this config object.
        widgetConfig.setNumOfCells(span);
        WidgetSupport.saveWidgetConfig(context, klass, appWidgetId, widgetConfig);

        // Redraws from cached weather; no weather fetch is started by this method.
        AppWidgetUpdater updater = new AppWidgetUpdater(context, WeatherRepository.loadCached(context));
        updater.updateWidget(appWidgetId, klass, true);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.sec.android.widgetapp.APPWIDGET_RESIZE".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            // Missing extras default to 0, which the check below rejects, so an incomplete
            // broadcast gets only the base handling.
            int appWidgetId = intent.getIntExtra("widgetId", 0);
            int spanX = intent.getIntExtra("widgetspanx", 0);
            int spanY = intent.getIntExtra("widgetspany", 0);

            if (appWidgetId > 0 && spanX > 0 && spanY > 0) {

                Bundle bundle = new Bundle();
                // Each cell counts as 74: spanX 3 gives minWidth 222, which the thresholds map to
                // span 3, and spanX 4 gives 296 and span 4; the max keys are left out and read as
                // 0.
                bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, spanY * 74);
                bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, spanX * 74);

                onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, bundle);
            }

        }

        // Runs for every intent, the resize broadcast included, so the standard widget callbacks
        // still reach the base dispatcher.
        super.onReceive(context, intent);
    }

    public static boolean hasEssentialWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        Class[] classes = {
                DetailAppWidgetProvider.class,
                EssentialAppWidgetProvider.class,
                Essential1AppWidgetProvider.class,
                Essential2AppWidgetProvider.class,
                Essential3AppWidgetProvider.class,
                ForecastAppWidgetProvider.class
        };

        // Stops at the first provider with a placed widget; returns false only after all six
        // report no ids.
        for (Class klass : classes) {
            if (appWidgetManager.getAppWidgetIds(new ComponentName(context, klass)).length > 0) {
                return true;
            }
        }

        return false;
    }
}
