package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.evnelio.sunny.AppWidgetChangeModeReceiver;

/**
 * The tap on a widget's forecast area: asks AppWidgetChangeModeReceiver to switch that widget's
 * display mode.
 */
public final class WidgetPendingIntents {

    public static PendingIntent createChangeModeIntent(Context context, int appWidgetId) {
        Intent intent = new Intent("com.evnelio.sunny.appwdiget.change_display_mode");
        intent.setClass(context, AppWidgetChangeModeReceiver.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id as request code keeps one intent per widget, each with its own extra.
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
