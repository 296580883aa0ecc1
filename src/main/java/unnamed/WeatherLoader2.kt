/*
 * Loads weather for the current location and combines it with an hourly forecast into a WeatherVo
 * for the main activity. refresh may force a new station fetch and saves the station code in
 * shared preferences, while loadForecast uses stored data and the locally cached forecast. Both
 * paths return Error when station data fails. A missing forecast only means an empty one is used.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.evnelio.sunny.R
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.HourlyForecastData
import com.evnelio.sunny2.data.model.WeatherData
import com.evnelio.sunny2.main.MainActivity2
import kotlinx.coroutines.withContext

class WeatherLoader2(
    val activity: MainActivity2,
    val settings: TaggedHolder,
    val repository: ReportOwner,
    val stationSource: StationDataSource,
    val forecastSource: WeatherLocationResolver
) {
    /**
     * Returns the station source's result unchanged; only on Success is its station code written,
     * asynchronously via apply, under data.last.station.code.
     */
    suspend fun fetchAndStoreStation(forceUpdate: Boolean): Any? {
        val station = repository.currentLocation()
        val result = stationSource.fetch(forceUpdate, station)
        if (result is DataResult.Success<*>) {
            val s = (result.data as WeatherData).stationCode
            (settings.field as SharedPreferences).edit().putString("data.last.station.code", s).apply()
        }
        return result
    }

    suspend fun loadForecast(): Any? {
        val result0 = fetchData()
        if (result0 !is DataResult.Success<*>) {
            return DataResult.Error(Exception("Error in loading"))
        }
        val localRepository = forecastSource.localRepository
        // The cached hourly forecast is read on the local repository's own dispatcher rather than
        // the caller's.
        val result = withContext(localRepository.dispatcher) { localRepository.loadCached() }
        val weatherInfo: WeatherVo
        if (result is DataResult.Success<*>) {
            val data = result0.data as WeatherData
            val data1 = result.data as HourlyForecastData
            weatherInfo = WeatherDataLoader(activity).buildWeatherVo(data, data1)
        } else {
            // No hourly forecast: build the info with an empty forecast
            val data = result0.data as WeatherData
            val data1 = HourlyForecastData.Companion.createEmpty()
            weatherInfo = WeatherDataLoader(activity).buildWeatherVo(data, data1)
        }
        return DataResult.Success(weatherInfo)
    }

    suspend fun fetchData(): Any? {
        // the stored weather, fetched when there is none
        return stationSource.fetch(false, repository.currentLocation())
    }

    /**
     * The station fetch runs first, and its failure ends the refresh before any forecast request;
     * forceUpdate is passed to both the station fetch and the forecast load.
     */
    suspend fun refresh(forceUpdate: Boolean): Any? {
        val stationResult = fetchAndStoreStation(forceUpdate) as DataResult<*>
        if (stationResult !is DataResult.Success<*>) {
            return DataResult.Error(Exception("Error in loading"))
        }
        val settingsHolder = settings
        // The settings holder must carry a SharedPreferences in field and a Context in value, or
        // these casts throw.
        val string = (settingsHolder.field as SharedPreferences)
            .getString((settingsHolder.value as Context).getString(R.string.pref_key_weather_station), "")
        val result = forecastSource.loadWithFallback(string, forceUpdate) as DataResult<*>
        val weatherInfo: WeatherVo
        if (result is DataResult.Success<*>) {
            val data = stationResult.data as WeatherData
            val data1 = result.data as HourlyForecastData
            weatherInfo = WeatherDataLoader(activity).buildWeatherVo(data, data1)
        } else {
            // No hourly forecast: build the info with an empty forecast
            val data = stationResult.data as WeatherData
            val data1 = HourlyForecastData.Companion.createEmpty()
            weatherInfo = WeatherDataLoader(activity).buildWeatherVo(data, data1)
        }
        return DataResult.Success(weatherInfo)
    }
}
