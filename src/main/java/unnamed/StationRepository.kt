package unnamed

import kotlinx.coroutines.CoroutineScope
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherStation
import com.evnelio.sunny2.station.RegionalWeatherActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 气象站仓库
 * 缓存气象站
 */
class StationRepository(
    val scope: CoroutineScope,
    val activity: RegionalWeatherActivity,
    val repository: DataSourceHolder,
    val settings: Repository,
    taggedHolder: TaggedHolder
) {
    // 气象站按代码缓存
    val stationCache = HashMap<String, WeatherStation>()

    // The map's tab: 0 temperatures, 1 wind, any other value cameras.
    @JvmField
    var selectedTab = RegionalWeatherActivity.DEFAULT_TAB

    // 加载气象站: the list from the server, kept in the weather_station table
    suspend fun loadStations() {
        val result = repository.loadAll()
        if (result is DataResult.Success) {
            val stations = result.data as List<WeatherStation>
            withContext(repository.dispatcher) {
                WeatherStationDao(repository.database.writableDatabase).replaceStations(stations.toTypedArray())
            }
            // Cleared only after a successful load, so a failed load keeps the previous stations.
            stationCache.clear()
            // Duplicate codes keep the last station.
            stations.forEach { station -> stationCache[station.code] = station }
        }
    }

    // 重载气象站: the stations kept in the weather_station table
    suspend fun reloadStations() {
        val stations = withContext(repository.dispatcher) {
            WeatherStationDao(repository.database.readableDatabase).queryStations(null, null)
        }
        if (stations != null) {
            stationCache.clear()
            (stations as List<WeatherStation>).forEach { station -> stationCache[station.code] = station }
        }
    }

    // the station list again from the server, then the map ("download stations")
    suspend fun downloadStations() {
        loadStations()
        activity.renderStations(stationCache.values)
        activity.setLoading(false)
    }

    fun download() {
        activity.setLoading(true)
        scope.launch { downloadStations() }
    }

    fun refresh() {
        activity.setLoading(true)
        scope.launch(block = StationDataUpdateLambda(this, null))
    }
}
