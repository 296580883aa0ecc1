package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The weather stations: the full list from the data server, one station from the stored station
 * table.
 */
class DataSourceHolder(val request: AllDataRequest, val database: SunnyDatabaseHelper) {

    val dispatcher = Dispatchers.IO

    suspend fun loadAll(): DataResult<*> = withContext(dispatcher) { AllDataFetcher(request, null).invoke(this) }

    suspend fun load(code: String): DataResult<*> =
        withContext(dispatcher) {
            try {
                val station: WeatherStation? = database.findStationByCode(code)
                if (station != null) DataResult.Success(station) else DataResult.Error(Exception("No station $code"))
            } catch (e: Exception) {
                DataResult.Error(e)
            }
        }
}
