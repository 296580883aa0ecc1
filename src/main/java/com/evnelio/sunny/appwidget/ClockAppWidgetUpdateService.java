/*
 * An IntentService that, for each intent it handles, first runs AppConfig.init and then redraws
 * every placed instance of the 4x2 and 4x1 clock widgets from cached weather data. The static
 * helpers build the plain intent that starts this service. cancelClockAlarm rebuilds the matching
 * PendingIntent and cancels any alarm registered with it.
 */
package com.evnelio.sunny.appwidget;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppConfig;
import unnamed.AppWidgetUpdater;
import unnamed.WeatherRepository;

public class ClockAppWidgetUpdateService extends IntentService {

    private static final String TAG_NAME = "ClockAppWidgetUpdateService"; //$NON-NLS-1$
    /**
     * AlarmManager.cancel only removes an alarm whose PendingIntent matches this request code and
     * an equal intent. Any code that schedules the clock alarm must use the same code and
     * getServiceIntent.
     */
    private static final int REQUEST_CODE = 395840;

    public ClockAppWidgetUpdateService() {
        super(TAG_NAME);
    }

    public static void startUpdate(Context context) {
    }

    public static void cancelClockAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE, getServiceIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
        Log.d(TAG_NAME, "Clock Alarm CANCELLED");
    }

    public static Intent getServiceIntent(Context context) {
        return new Intent(context, ClockAppWidgetUpdateService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Init Settings
        AppConfig.init(this);

        updateWidgets();
    }

    private void updateWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);

        // A single updater, built once from the cached weather, serves every widget id of both
        // providers.
        AppWidgetUpdater viewUpdater = new AppWidgetUpdater(this, WeatherRepository.loadCached(this));

        Class<?> providers[] = {
        		Clock4x2AppWidgetProvider.class,
        		Clock4x1AppWidgetProvider.class};
        for (int i = 0; i < providers.length; i++) {
            ComponentName componentName = new ComponentName(this, providers[i]);
            // Ids come per provider class, so each widget is updated with the provider it belongs
            // to; an empty or null array skips that provider.
            int[] appIds = manager.getAppWidgetIds(componentName);
            if (appIds != null) {
                for (int id = 0; id < appIds.length; id++) {
                    viewUpdater.updateWidget(appIds[id], providers[i], false);
                }
            }
        }
    }


}
