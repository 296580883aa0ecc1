/*
 * Weather widget provider reusing the inherited resize and removal handling; each update request
 * enqueues a one-time weather job.
 */
package com.evnelio.sunny.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.evnelio.sunny.job.UpdateWeatherJob;

public class Essential3AppWidgetProvider extends EssentialAppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        UpdateWeatherJob.enqueueOneTime(context);
    }
}
