/*
 * Clock widget provider that ties weather refreshes to placed clock widgets. Adding the first
 * instance schedules recurring weather updates through AppUtils, and removing the last calls
 * AppUtils.cancelIfUnused. Each update request, and each system time or time-zone change, enqueues
 * a one-time weather job. The callbacks are final, so Clock4x1AppWidgetProvider shares them
 * unchanged. hasClockWidgets tells callers whether a clock widget of either size is placed.
 */
package com.evnelio.sunny.appwidget;

import unnamed.AppUtils;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.evnelio.sunny.job.UpdateWeatherJob;

import java.text.SimpleDateFormat;


public class Clock4x2AppWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        AppUtils.scheduleWeatherUpdate(context);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        AppUtils.cancelIfUnused(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        UpdateWeatherJob.enqueueOneTime(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Time and time-zone broadcasts are handled here and not passed to super; every other
        // intent goes to the base class, which dispatches to onUpdate, onEnabled and onDisabled.
        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            if (DateFormat.is24HourFormat(context)) {
                new SimpleDateFormat("HH");
            } else {
                new SimpleDateFormat("h");
            }
            UpdateWeatherJob.enqueueOneTime(context);
        } else {
            super.onReceive(context, intent);
        }
    }

    public static boolean hasClockWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        Class[] classes = {
                Clock4x2AppWidgetProvider.class,
                Clock4x1AppWidgetProvider.class
        };

        // Returns on the first provider with at least one placed id; the result is false only when
        // both providers report none.
        for (Class klass : classes) {
            if (appWidgetManager.getAppWidgetIds(new ComponentName(context, klass)).length > 0) {
                return true;
            }
        }

        return false;
    }
}
