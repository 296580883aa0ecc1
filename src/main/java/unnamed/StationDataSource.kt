package unnamed

import android.content.Context
import android.location.Location
import android.preference.PreferenceManager
import androidx.core.os.ConfigurationCompat
import com.evnelio.sunny.R
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherData
import com.evnelio.sunny2.data.network.entity.WeatherRequestBody
import com.evnelio.sunny2.data.network.entity.WeatherRequestBodyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The weather of the chosen station (pref_key_weather_station), or of the station nearest to the
 * device; what the server sends is stored before it is returned. The context's locale picks the
 * language of the texts.
 */
class StationDataSource(val context: Context, val network: WeatherNetworkDataSource) {

    val dispatcher = Dispatchers.IO

    /**
     * Without force the stored weather is returned when there is one. With no location and no
     * chosen station, the station of the last fetch is asked for, or before any fetch "hko", the
     * hourly forecast's default station (WeatherLocationResolver.findNearestStationCode).
     */
    suspend fun fetch(force: Boolean, location: Location?): DataResult<*> {
        if (!force) {
            val stored = WeatherRepository.loadCached(context)
            if (stored != null) {
                return DataResult.Success(stored)
            }
        }
        val result = withContext(dispatcher) { network.fetchWeather(requestBody(location)) }
        if (result is DataResult.Success<*>) {
            WeatherRepository.store(context, result.data as WeatherData)
        }
        return result
    }

    fun requestBody(location: Location?): WeatherRequestBody {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        var stationCode = prefs.getString(context.getString(R.string.pref_key_weather_station), "")
        if (stationCode.isNullOrEmpty()) {
            stationCode = if (location == null) prefs.getString("data.last.station.code", "hko") else null
        }
        val metrics = context.resources.displayMetrics
        val language = ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val api = WeatherRequestBodyApi(
            location?.latitude ?: 0.0, location?.longitude ?: 0.0, version,
            metrics.widthPixels, metrics.heightPixels, metrics.density,
            if (language == "zh") "zh" else "en", stationCode, null
        )
        return WeatherRequestBody(api, "")
    }

    companion object {
        @JvmStatic
        fun create(context: Context): StationDataSource =
            StationDataSource(context, WeatherNetworkDataSource(context.getString(R.string.url_data_source_domain)))
    }
}
