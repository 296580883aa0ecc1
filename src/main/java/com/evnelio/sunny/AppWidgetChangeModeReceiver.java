/*
 * Handles two broadcast actions: one switches a single widget's display mode, the other enqueues a
 * one-time weather update job. For a mode switch, the widget's provider class is looked up by
 * name. The detail provider keeps its mode in a WidgetSetting and is redrawn by broadcasting an
 * update to the provider. Every other provider keeps it in a WidgetConfig and is redrawn here from
 * cached weather.
 */
package com.evnelio.sunny;

import android.util.Log;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny2.appwidget.AppWidget2DetailProvider;
import com.evnelio.sunny2.appwidget.data.WidgetSetting;


import unnamed.AppWidgetUpdater;
import unnamed.WeatherRepository;
import unnamed.WidgetSettingsLoader;
import unnamed.WidgetSupport;

public final class AppWidgetChangeModeReceiver extends BroadcastReceiver {
    public static final int MODE_DEFAULT;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Log.d("AppWidgetChangeModeReceiver", String.valueOf(intent.getAction()));
        final String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so actions without a name are
        // dropped here.
        if (action == null) {
            return;
        }
        switch (action) {
            // The match is exact, so the sender must use this action string character for
            // character.
            case "com.evnelio.sunny.appwdiget.change_display_mode": {
                // A missing extra yields -1, and any negative id is ignored.
                final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId >= 0) {
                    // A null result means the id is not bound to a provider, and the broadcast is
                    // then ignored.
                    final AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
                    if (appWidgetInfo != null) {
                        final ComponentName provider = appWidgetInfo.provider;
                        try {
                            // The provider is resolved from its class name; if loading fails, the
                            // error is logged and nothing is updated.
                            final Class<?> clazz = Class.forName(provider.getClassName());
                            // The detail provider takes its own path and returns before the direct
                            // redraw below.
                            if (clazz.equals(AppWidget2DetailProvider.class)) {
                                toggleDisplayMode(appWidgetId, context, clazz);
                                return;
                            }
                            // A null config skips the mode change, but the widget is still redrawn
                            // below.
                            final WidgetConfig widgetConfig = WidgetSupport.loadWidgetConfig(appWidgetId, context, clazz);
                            if (widgetConfig != null) {
                                widgetConfig.changeDisplayMode();
                                WidgetSupport.saveWidgetConfig(context, clazz, appWidgetId, widgetConfig);
                            }
                            new AppWidgetUpdater(context, WeatherRepository.loadCached(context))
                                    .updateWidget(appWidgetId, clazz, true);
                        }
                        catch (ClassNotFoundException ex) {
                            Log.e("AppWidgetChangeModeReceiver", "", ex);
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case "com.evnelio.sunny.data.update":
                UpdateWeatherJob.enqueueOneTime(context);
                return;
        }
    }

    /**
     * Flips the widget's mode between 0 and 1 and saves it. Then it asks every instance of the
     * provider to redraw, not just widget appWidgetId.
     */
    public static void toggleDisplayMode(final int appWidgetId, final Context context, final Class<?> clazz) {
        final WidgetSetting setting = WidgetSettingsLoader.load(appWidgetId, context, clazz);
        // Alternates between the two display modes
        setting.setMode((setting.getMode() + 1) % 2);
        // Saving before the broadcast lets the provider read the new mode when it redraws.
        WidgetSettingsLoader.save(context, clazz, appWidgetId, setting);
        // An explicit ACTION_APPWIDGET_UPDATE intent to the provider class triggers its normal
        // update handling.
        final Intent intent = new Intent(context, (Class)clazz);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context.getApplicationContext(), (Class)clazz)));
        context.sendBroadcast(intent);
    }

    static {
        MODE_DEFAULT = 0;
    }
}
