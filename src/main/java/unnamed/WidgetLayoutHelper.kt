/*
 * Builds a fresh RemoteViews tree from a layout, reading everything from one WeatherVo and the
 * widget's WidgetSetting. The header text and colours are set first. The warning and forecast
 * containers are then emptied and refilled with child RemoteViews, and forecastLine builds each
 * day row. Icons become tinted bitmaps through WidgetImageBinder, drawn with the locale-wrapped
 * themeContext. The caller gets the finished tree.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.Html
import android.widget.RemoteViews
import com.evnelio.sunny.R
import com.evnelio.sunny2.appwidget.data.WidgetSetting
import java.text.SimpleDateFormat

/**
 * Draws one newer detail widget from the weather view data: current weather, temperatures and
 * humidity, warning icons, and the coming days with their temperatures in mode 0 or their
 * humidity in mode 1, in the widget's colours. A tap anywhere switches the mode. Views a layout
 * lacks are skipped.
 */
class WidgetLayoutHelper(val context: Context, val appWidgetId: Int, val weatherData: WeatherVo) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
    /**
     * Wraps context in the locale from LocaleUtils; the day labels pass that same locale to
     * SimpleDateFormat.
     */
    val themeContext: Context = AppSetup.wrapContext(context, LocaleUtils.getLocale(context))

    fun createRemoteViews(layoutRes: Int, settings: WidgetSetting): RemoteViews {
        val views = RemoteViews(context.packageName, layoutRes)
        views.setInt(R.id.layoutMain, "setBackgroundColor", settings.backgroundColor)
        // The main icon is drawn at 40 sp and the forecast icons at 16 sp; bindIcon turns sp into
        // pixels and keeps at least 1.
        WidgetImageBinder.bindIcon(themeContext, views, R.id.weather, WeatherIconMapper.iconFor(weatherData.weather),
            settings.primaryTextColor, 40)
        views.setTextViewText(R.id.currentTemperature, weatherData.temperature)
        views.setTextColor(R.id.currentTemperature, settings.primaryTextColor)
        views.setTextViewText(R.id.maxTemperature, weatherData.maxTemp)
        views.setTextViewText(R.id.minTemperature, weatherData.minTemp)
        views.setTextViewText(R.id.humidity, weatherData.humidity)
        views.setTextViewText(R.id.uv, weatherData.uv)
        views.setTextViewText(R.id.aqhi, Html.fromHtml(weatherData.aqhiValue))
        // Only currentTemperature gets the primary colour; the remaining values and the update
        // time text in config get the secondary colour.
        for (id in intArrayOf(R.id.maxTemperature, R.id.minTemperature, R.id.humidity, R.id.uv, R.id.aqhi, R.id.config)) {
            views.setTextColor(id, settings.secondaryTextColor)
        }
        views.setTextViewText(R.id.config, weatherData.updateTimeText)

        // Emptying the container first leaves exactly one icon per warning; an empty warnings list
        // leaves it empty.
        views.removeAllViews(R.id.warningList)
        for (warning in weatherData.warnings) {
            val icon = RemoteViews(context.packageName, R.layout.appwidget_warning_view)
            icon.setImageViewResource(R.id.warningIcon, warning.iconRes)
            icon.setInt(R.id.warningIcon, "setBackgroundColor", settings.warningBackgroundColor)
            views.addView(R.id.warningList, icon)
        }

        views.removeAllViews(R.id.widgetForecastView)
        views.setInt(R.id.widgetForecastView, "setBackgroundColor", settings.subBackgroundColor)
        // take(5) caps the rows at five, and a shorter list gives fewer rows.
        for (forecast in weatherData.dayForecasts.take(5)) {
            val label = SimpleDateFormat("EEE", LocaleUtils.getLocale(context)).format(forecast.date)
            // A weather value that is not an integer, such as "" or "N/A", falls back to code 53.
            val weather = forecast.weather.toIntOrNull() ?: 53
            // Mode 0 shows the days' temperatures, mode 1 their humidity.
            val line = if (settings.mode == 0) {
                forecastLine(label, weather, forecast.maxTemp, forecast.minTemp, settings)
            } else {
                forecastLine(label, weather, forecast.maxHumidity, forecast.minHumidity, settings)
            }
            views.addView(R.id.widgetForecastView, line)
        }

        // The widget id goes in as an extra and as the request code, so a tap switches only this
        // widget's mode.
        views.setOnClickPendingIntent(R.id.layoutMain, WidgetPendingIntents.createChangeModeIntent(context, appWidgetId))
        return views
    }

    private fun forecastLine(label: String, weather: Int, first: String, second: String, settings: WidgetSetting): RemoteViews {
        val line = RemoteViews(context.packageName, R.layout.forecast_widget)
        line.setTextViewText(R.id.forecastDate, label)
        WidgetImageBinder.bindIcon(themeContext, line, R.id.forecastWeather, WeatherIconMapper.iconFor(weather),
            settings.primaryTextColor, 16)
        // In mode 1 these views show humidity despite their ids, with the first value in the
        // primary colour and the second in the secondary colour.
        line.setTextViewText(R.id.maxTemp, first)
        line.setTextViewText(R.id.minTemp, second)
        line.setTextColor(R.id.forecastDate, settings.primaryTextColor)
        line.setTextColor(R.id.maxTemp, settings.primaryTextColor)
        line.setTextColor(R.id.minTemp, settings.secondaryTextColor)
        return line
    }
}
