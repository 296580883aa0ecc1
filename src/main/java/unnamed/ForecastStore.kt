package unnamed

import com.evnelio.sunny2.data.model.DataResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hourly forecast store: the last forecast fetched, in memory and in the HourlyForecast and
 * DailyForecast tables.
 */
class ForecastStore(val repository: ForecastRepository, val hourlyDao: HourlyForecastDao, val dailyDao: DailyForecastDao) {

    val dispatcher = Dispatchers.IO

    // at most one entry: the last forecast, under the minute it was fetched
    val cache = ConcurrentHashMap<String, Any?>()

    fun loadCached(): DataResult<*> {
        val forecast = cache.values.firstOrNull()
        return if (forecast != null) DataResult.Success(forecast) else DataResult.Error(Exception("No forecast"))
    }

    suspend fun loadForecast(station: String): DataResult<*> =
        withContext(dispatcher) { HourlyForecastLoader(this@ForecastStore, station).invoke(this) }
}
