package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.StationData
import com.evnelio.sunny2.data.model.WeatherStation
import com.evnelio.sunny2.station.RegionalWeatherActivity

/**
 * Refreshes when the cache is empty, then fetches station data on workContext and attaches it to
 * cached stations. Missing stations are loaded and the data is applied again before the activity
 * updates.
 */
class StationDataUpdateLambda(
	@JvmField val owner: StationRepository,
	completion: SuspendContinuation?
) : SuspendBlock(2, completion), TwoArgFunction {
	@JvmField
	var successResult: DataResult.Success<*>? = null

	@JvmField
	var label: Byte = 0

	override fun invoke(value: Any?, completion: Any?): Any? {
		val scope = value as LaunchScope?
		return (create(completion as SuspendContinuation?, scope) as StationDataUpdateLambda).invokeSuspend(UnitValue.INSTANCE)
	}

	override fun create(completion: SuspendContinuation?, value: Any?): SuspendContinuation {
		return StationDataUpdateLambda(owner, completion)
	}

	override fun invokeSuspend(obj: Any?): Any? {
		var result = obj
		val owner = this.owner
		val regionalWeatherActivity: RegionalWeatherActivity = owner.activity
		val stationCache = owner.stationCache
		val state = this.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val dataResult: DataResult<*>?
		// Set when unknown stations had to be loaded and the data must be applied again
		var applyAgain = false
		// Label 1 follows refresh, 2 the fetch and 3 loadStations. successResult carries the data
		// across the label-3 suspension.
		if (state.toInt() == 3) {
			dataResult = this.successResult
			ResultChecks.throwOnFailure(result)
			applyAgain = true
		} else {
			if (state.toInt() != 2) {
				if (state.toInt() == 1) {
					ResultChecks.throwOnFailure(result)
				} else if (state.toInt() == 0) {
					ResultChecks.throwOnFailure(result)
					if (stationCache.isEmpty()) {
						this.label = 1
						if (owner.refresh(this) == suspended) {
							return suspended
						}
					}
				} else {
					Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
					return null
				}
				val source = owner.settings
				this.label = 2
				result = Coroutines.runWithContext(source.workContext as DispatchContext?, StationDataRequest(source, null), this)
				if (result == suspended) {
					return suspended
				}
			} else {
				ResultChecks.throwOnFailure(result)
			}
			val fetched = result as DataResult<*>?
			if (fetched !is DataResult.Success<*>) {
				regionalWeatherActivity.showProgress(false)
				return UnitValue.INSTANCE
			}
			val success = fetched
			var missing = 0
			for (stationData in success.data as List<StationData>) {
				val weatherStation = stationCache[stationData.code] as WeatherStation?
				if (weatherStation != null) {
					weatherStation.stationData = stationData
					continue
				}
				// Data with unknown codes is skipped here and applied on the second pass after
				// loadStations.
				missing = 1
			}
			if (missing != 0) {
				this.successResult = success
				this.label = 3
				if (owner.loadStations(this) == suspended) {
					return suspended
				}
				dataResult = success
				applyAgain = true
			} else {
				dataResult = null
			}
		}
		if (applyAgain) {
			for (stationData in (dataResult as DataResult.Success<*>).data as List<StationData>) {
				val weatherStation = stationCache[stationData.code] as WeatherStation?
				if (weatherStation != null) {
					weatherStation.stationData = stationData
				}
			}
		}
		val values = stationCache.values
		regionalWeatherActivity.updateStations(values)
		regionalWeatherActivity.showProgress(false)
		return UnitValue.INSTANCE
	}
}
