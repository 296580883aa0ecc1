/*
 * Redraws every placed detail widget from cached weather plus the hourly forecast. Both are mapped
 * into one data object, then WidgetLayoutHelper builds RemoteViews for each widget id. On Android
 * 12 and later, four size layouts are handed over together for the launcher to choose from. Older
 * versions pick a single layout from the stored cell counts.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews
import com.evnelio.sunny.R
import com.evnelio.sunny2.appwidget.AppWidget2DetailProvider
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.HourlyForecastData
import com.evnelio.sunny2.data.model.WeatherData

class WeatherWidgetUpdater(
    private val context: Context,
    private val source: WeatherLocationResolver
) {
    suspend fun update() {
        // Nothing is drawn before any weather has been stored.
        val weather: WeatherData = WeatherRepository.loadCached(context) ?: return

        val hourlyResult = source.loadWithFallback(null, false)
        // Fall back to an empty forecast when loading failed
        val hourlyForecastData = if (hourlyResult is DataResult.Success<*>) {
            hourlyResult.data as HourlyForecastData
        } else {
            HourlyForecastData.Companion.createEmpty()
        }

        // The mapper combines current weather with the hourly list, which may be empty, into the
        // data every layout reads.
        val weatherData = WeatherDataMapper(context).mapWeatherData(weather, hourlyForecastData)

        val widget2DetailProvider = AppWidget2DetailProvider::class.java
        // Only instances of AppWidget2DetailProvider are updated; an empty id array means nothing
        // is drawn.
        val ids = AppWidgetManager
            .getInstance(context.applicationContext)
            .getAppWidgetIds(ComponentName(context, widget2DetailProvider))

        for (appWidgetId in ids) {
            // A fresh helper is made per widget, so each id gets its own manager and themed
            // context.
            val helper = WidgetLayoutHelper(context, appWidgetId, weatherData)
            val appWidgetManager = helper.appWidgetManager
            val widgetThemedContext = helper.themeContext

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Settings are loaded per widget with the themed context, so each instance keeps
                // its own configuration.
                val settings = WidgetSettingsLoader.load(appWidgetId, widgetThemedContext, widget2DetailProvider)

                val layout2x1Remote = helper.createRemoteViews(R.layout.appwidget2_detail_2x1, settings)
                val layout2x2Remote = helper.createRemoteViews(R.layout.appwidget2_detail_2x2, settings)
                val layout4x2Remote = helper.createRemoteViews(R.layout.appwidget2_detail_4x2, settings)
                val layout4x4Remote = helper.createRemoteViews(R.layout.appwidget2_detail_4x4, settings)

                // The launcher picks the layout matching the widget's current size
                val viewMapping = mapOf(
                    SizeF(90.0f, 110.0f) to layout2x1Remote,
                    SizeF(180.0f, 110.0f) to layout2x2Remote,
                    SizeF(270.0f, 200.0f) to layout4x2Remote,
                    SizeF(270.0f, 280.0f) to layout4x4Remote
                )
                // The keys are sizes in dp; RemoteViews built from a size map needs Android 12,
                // which is why this branch is gated.
                appWidgetManager.updateAppWidget(appWidgetId, RemoteViews(viewMapping))
            } else {
                val settings = WidgetSettingsLoader.load(appWidgetId, widgetThemedContext, widget2DetailProvider)

                // Older launchers: choose the layout from the configured cell counts
                val layoutRes = when {
                    // Checked from largest to smallest, so 3x3 gets 4x4, 4x2 gets 4x2, 2x3 gets
                    // 2x2, and a single column or 2x1 falls to 2x1.
                    settings.horizontalCells >= 3 && settings.verticalCells >= 3 ->
                        R.layout.appwidget2_detail_4x4
                    settings.horizontalCells >= 3 && settings.verticalCells >= 2 ->
                        R.layout.appwidget2_detail_4x2
                    settings.horizontalCells == 2 && settings.verticalCells >= 2 ->
                        R.layout.appwidget2_detail_2x2
                    else -> R.layout.appwidget2_detail_2x1
                }

                val remoteViews = helper.createRemoteViews(layoutRes, settings)
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }
}
