/*
 * Refreshes station readings for the regional weather screen. It fills the station cache if it is
 * empty, then fetches all station data on the settings' work context. Each reading is attached to
 * the cached station with the same code. If any reading has no cached station, stations are loaded
 * and the readings are applied again. The activity then renders the cache values, and loading is
 * switched off, including when the fetch fails.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.StationData
import com.evnelio.sunny2.data.model.WeatherStation
import com.evnelio.sunny2.station.RegionalWeatherActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StationDataUpdateLambda(
	@JvmField val owner: StationRepository,
	completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val owner = this.owner
		val regionalWeatherActivity: RegionalWeatherActivity = owner.activity
		val stationCache = owner.stationCache
		if (stationCache.isEmpty()) {
			owner.reloadStations()
		}
		val source = owner.settings
		val fetched = withContext(source.workContext) { DataRequestCoroutine(source, "all").invoke() }
		if (fetched !is DataResult.Success<*>) {
			regionalWeatherActivity.setLoading(false)
			return
		}
		// Each fetched station carries its latest readings.
		val readings = (fetched.data as List<WeatherStation>).mapNotNull { it.stationData }
		var missing = false
		for (stationData: StationData in readings) {
			val weatherStation = stationCache[stationData.code]
			if (weatherStation != null) {
				weatherStation.stationData = stationData
				continue
			}
			missing = true
		}
		// A second pass after loadStations picks up stations that were absent before, while
		// readings that still have no match are skipped.
		if (missing) {
			owner.loadStations()
			for (stationData: StationData in readings) {
				val weatherStation = stationCache[stationData.code]
				if (weatherStation != null) {
					weatherStation.stationData = stationData
				}
			}
		}
		regionalWeatherActivity.renderStations(stationCache.values)
		regionalWeatherActivity.setLoading(false)
	}
}
