package unnamed

import kotlinx.coroutines.CoroutineScope
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherStation
import com.evnelio.sunny2.station.RegionalWeatherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 气象站仓库
 * 缓存气象站与区域数据
 */
class StationRepository(
    val scope: CoroutineScope,
    val activity: RegionalWeatherActivity,
    val repository: DataSourceHolder,
    val dataStore: LocalDataStore,
    val settings: Repository,
    val cityRepository: CityRepository,
    taggedHolder: TaggedHolder
) {
    // 气象站按代码缓存；区域按键和名称各缓存一次
    val stationCache = HashMap<String, WeatherStation>()
    /**
     * Each region is stored under both its key and its label, so one region fills two entries, and
     * a label equal to another region's key replaces that entry.
     */
    val regionCache = HashMap<String, RegionInfo>()

    // 加载气象站
    suspend fun loadStations() {
        val result = withContext(repository.dispatcher, LoadStationsTask(repository, "all", null))
        if (result is DataResult.Success) {
            // Cleared only after a successful load, so a failed load keeps the previous stations.
            stationCache.clear()
            // Duplicate codes keep the last station.
            result.data.forEach { station -> stationCache[station.code] = station }
        }
    }

    // 加载区域
    suspend fun loadRegions() {
        val result = withContext(Dispatchers.IO, LoadRegionsTask(cityRepository, null))
        when (result) {
            is DataResult.Success -> {
                regionCache.clear()
                result.data.forEach { city ->
                    regionCache[city.key] = city
                    regionCache[city.label] = city
                }
            }
            else -> {}
        }
    }

    // 重载气象站
    suspend fun reloadStations() {
        val result = withContext(repository.dispatcher, ReloadStationsTask(repository, null))
        if (result is DataResult.Success) {
            stationCache.clear()
            result.data.forEach { station -> stationCache[station.code] = station }
        }
    }

    var step = 0

    // 第 3 步使用单独的刷新任务
    fun refresh() {
        // Step 3 launches a different task; any other step value uses the regular update.
        if (step == 3) {
            activity.setLoading(true)
            scope.launch(block = RefreshStepThree(this, null))
        } else {
            activity.setLoading(true)
            scope.launch(block = StationDataUpdateLambda(this, null))
        }
    }
}
