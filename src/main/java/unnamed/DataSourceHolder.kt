/*
 * Loads weather station data on the IO dispatcher. loadAll fetches the station list and, on
 * success, replaces the stored stations with it. load looks up one stored station by code and
 * reports a missing station or a failed read as DataResult.Error rather than throwing.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The weather stations: the full list from the data server, kept in the weather_station table,
 * and one station read back from that table.
 */
class DataSourceHolder(val request: AllDataRequest, val database: SunnyDatabaseHelper) {

    val dispatcher = Dispatchers.IO

    suspend fun loadAll(): DataResult<*> =
        withContext(dispatcher) {
            val result = AllDataFetcher(request, null).invoke(this)
            if (result is DataResult.Success<*>) {
                // The station DAO is made on first use over the writable database and kept on the
                // helper, so later calls reuse it.
                var dao = database.stationDao
                if (dao == null) {
                    dao = WeatherStationDao(database.writableDatabase)
                    database.stationDao = dao
                }
                @Suppress("UNCHECKED_CAST")
                dao.replaceStations((result.data as List<WeatherStation>).toTypedArray())
            }
            // The fetch result is returned as it came, Success or Error; on an Error the stored
            // stations stay as they were.
            result
        }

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
