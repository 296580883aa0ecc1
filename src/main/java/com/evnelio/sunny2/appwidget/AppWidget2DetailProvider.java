/*
 * Keeps each home-screen widget's stored layout in step with its size, and refreshes weather when
 * an update is requested. When the launcher reports new size options, the minimum width and height
 * are turned into cell counts. Those counts are written into the WidgetSetting saved for that
 * widget and its provider class, and an update broadcast goes out for every widget of that class.
 * An update request does no per-widget work; it enqueues a one-time weather job.
 */
package com.evnelio.sunny2.appwidget;

import android.util.Log;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.evnelio.sunny.job.UpdateWeatherJob;

import com.evnelio.sunny2.appwidget.data.WidgetSetting;

import unnamed.WidgetSettingsLoader;

public final class AppWidget2DetailProvider extends AppWidgetProvider {
   @Override
   public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
      int minWidth = newOptions.getInt("appWidgetMinWidth");
      newOptions.getInt("appWidgetMaxWidth");
      int minHeight = newOptions.getInt("appWidgetMinHeight");
      newOptions.getInt("appWidgetMaxHeight");
      // Convert the reported minimum size into a number of widget cells
      int nCellsWidth = minWidth <= 110 ? 1 : (minWidth <= 180 ? 2 : (minWidth <= 210 ? 3 : 4));
      // Example: a minimum height of 250 is above 220 but not above 340, so it gives 3 cells.
      // Width uses the thresholds 110/180/210, so a minimum width of 200 also gives 3 cells.
      // Anything past the last threshold is capped at 4.
      int nCellsHeight = minHeight <= 110 ? 1 : (minHeight <= 220 ? 2 : (minHeight <= 340 ? 3 : 4));
      Log.d("AppWidget2DetailProvider", "");
      AppWidgetManager myManager = AppWidgetManager.getInstance(context);
      AppWidgetProviderInfo appWidgetInfo = myManager.getAppWidgetInfo(appWidgetId);
      // getAppWidgetInfo returns null when the id has no bound widget, and then nothing is saved
      // or broadcast.
      if (appWidgetInfo != null) {
         ComponentName provider = appWidgetInfo.provider;

         try {
            // Settings are stored per provider class, so the class is resolved from the provider's
            // name instead of being assumed to be this one.
            Class clz = Class.forName(provider.getClassName());
            WidgetSetting setting = WidgetSettingsLoader.load(appWidgetId, context, clz);
            setting.setHorizontalCells(nCellsWidth);
            setting.setVerticalCells(nCellsHeight);
            WidgetSettingsLoader.save(context, clz, appWidgetId, setting);
            // The broadcast targets clz with all of its widget ids, not just appWidgetId, so every
            // widget of that provider redraws with its saved settings.
            Intent intentUpdate = new Intent(context, clz);
            intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                  AppWidgetManager.getInstance(context)
                  .getAppWidgetIds(new ComponentName(context.getApplicationContext(), clz)));
            context.sendBroadcast(intentUpdate);
         } catch (ClassNotFoundException e) {
            Log.e("AppWidget2DetailProvider", "", e);
         }

      }
   }

   @Override
   public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
      // The ids are not used; one job is queued however many widgets asked for an update.
      UpdateWeatherJob.enqueueOneTime(context);
   }
}
