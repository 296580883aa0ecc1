package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.evnelio.sunny.R
import com.evnelio.sunny.appwidget.Clock4x1AppWidgetProvider
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider
import com.evnelio.sunny.appwidget.DetailAppWidgetProvider
import com.evnelio.sunny.appwidget.Essential1AppWidgetProvider
import com.evnelio.sunny.appwidget.Essential2AppWidgetProvider
import com.evnelio.sunny.appwidget.Essential3AppWidgetProvider
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider
import com.evnelio.sunny.appwidget.ForecastAppWidgetProvider
import com.evnelio.sunny2.appwidget.data.WidgetSetting
import com.evnelio.sunny2.data.model.WeatherData

/**
 * The per-widget settings of the newer widgets, kept as JSON in a preferences file named after the
 * provider, one key per widget id; and the redraw of every placed widget after a refresh.
 */
object WidgetSettingsLoader {

    @JvmStatic
    fun load(appWidgetId: Int, context: Context, providerClass: Class<*>): WidgetSetting {
        val json = context.getSharedPreferences(providerClass.name, Context.MODE_PRIVATE).getString("widget_$appWidgetId", null)
        if (json != null) {
            return GsonHelper.gson.fromJson(json, WidgetSetting::class.java)
        }
        // A widget with nothing stored gets the default widget colours.
        return WidgetSetting(
            context.getColor(R.color.default_widget_normal_text),
            context.getColor(R.color.default_widget_ignored_text),
            context.getColor(R.color.default_widget_background),
            context.getColor(R.color.default_widget_forecast_background),
            context.getColor(R.color.default_widget_warning_background)
        )
    }

    /** Cancels the app's notification with this id. */
    @JvmStatic
    fun cancelNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    @JvmStatic
    fun save(context: Context, providerClass: Class<*>, appWidgetId: Int, setting: WidgetSetting) {
        context.getSharedPreferences(providerClass.name, Context.MODE_PRIVATE).edit()
            .putString("widget_$appWidgetId", GsonHelper.gson.toJson(setting)).apply()
    }

    /**
     * Redraws every placed widget of the older family from the given weather, then the newer
     * detail widgets from the stored weather; fresh weather also posts the notifications.
     */
    suspend fun update(context: Context, weatherData: WeatherData?, populated: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
        val providers = arrayOf(
            EssentialAppWidgetProvider::class.java, Essential1AppWidgetProvider::class.java,
            Essential2AppWidgetProvider::class.java, Essential3AppWidgetProvider::class.java,
            DetailAppWidgetProvider::class.java, ForecastAppWidgetProvider::class.java,
            Clock4x1AppWidgetProvider::class.java, Clock4x2AppWidgetProvider::class.java
        )
        val updater = AppWidgetUpdater(context, weatherData)
        for (provider in providers) {
            for (id in appWidgetManager.getAppWidgetIds(ComponentName(context, provider))) {
                updater.updateWidget(id, provider, populated)
            }
        }
        WeatherWidgetUpdater(context, WeatherLocationResolver.create(context)).update()
        if (populated && weatherData != null) {
            TaggedHolder(context, weatherData, 8.toByte()).showNotifications()
        }
    }
}
