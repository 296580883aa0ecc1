package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.content.Intent
import android.content.SharedPreferences
import android.view.ContextThemeWrapper
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherData
import java.util.Calendar

class WeatherLoader (val context: ContextThemeWrapper) {

    val preferences: TaggedHolder = TaggedHolder(this.context, 18.toByte())
    val locationProvider: StationDataSource = ListUtils.createStationSource(context)
    val weatherRepository: WeatherLocationResolver = ListUtils.createLocationResolver(context)
    val dataSource: ReportOwner = ReportOwner(
        TaskRepository(context, TaskRepository.defaultApi, ApiOptionDefaults.none, ApiSettings.defaults)
    )

    suspend fun loadWeather() {

        val start = Calendar.getInstance()
        Log.d("WeatherLoader", "")
        ContextSetup.prepare(this.context)
        var dataLoaded = true

        // When a refresh is not allowed, no fetch happens and the widgets fall back to stored
        // weather.
        if (DisplayUtils.canRefresh(this.context)) {
            val location = dataSource.currentLocation()
            val result = locationProvider.fetch(true, location)
            // The error message may be null if the exception has none. The fetch is marked failed
            // so stored data is shown.
            if (result is DataResult.Error) {
                val errorMessage: String? = result.exception.message
                val errorIntent = Intent("com.evnelio.sunny.DISPLAY_ERROR").apply {
                    putExtra("error_msg", errorMessage)
                }
                ForecastStore.of(this.context).send(errorIntent)
                dataLoaded = false
            } else {
                // Any non-error result is cast to Success. A successful result with null data is
                // treated as a data error.
                val weatherData = (result as DataResult.Success<*>).data as WeatherData?
                if (weatherData != null) {
                    weatherRepository.refresh(null, true)
                    WidgetSettingsLoader.update(this.context, weatherData, true)
                    // The station code is saved only after the widgets have been updated with
                    // fresh data.
                    val stationCode: String = weatherData.stationCode
                    (preferences.field as SharedPreferences).edit().putString("data.last.station.code", stationCode).apply()
                } else {
                    val errorIntent = Intent("com.evnelio.sunny.DISPLAY_ERROR").apply {
                        putExtra("error_msg", "Data error.  Please retry later..")
                    }
                    ForecastStore.of(this.context).send(errorIntent)
                    dataLoaded = false
                }
            }
        }
        else {
            dataLoaded = false
        }

        // Every failure path ends here. Widgets are redrawn from stored weather with the flag
        // false.
        if (!dataLoaded) {
            WidgetSettingsLoader.update(this.context, StoredWeather.load(this.context), dataLoaded)
        }
        Log.d("WeatherLoader", "")
        val end = Calendar.getInstance()
        val duration = end.time.time - start.time.time
    }

    companion object {
        @JvmField
        var instance: CachedState? = null

        /**
         * The companion object holds one scope shared by all loaders, built from a new job and the
         * background dispatcher.
         */
        @JvmField
        val scope = CoroutineScope(Job() + Dispatchers.IO)
    }
}
