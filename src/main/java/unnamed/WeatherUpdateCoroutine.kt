/*
 * Loads the forecast through the holder's loader and binds the resulting WeatherVo to the
 * activity. On success it launches a follow-up block in the holder's scope, passing the weather id
 * as a string. On failure it binds a WeatherVo built from EmptyWeatherData with an empty hourly
 * forecast.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.HourlyForecastData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeatherUpdateCoroutine(val holder: WeatherUpdateHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = holder
        val result = owner.loader.loadForecast() as DataResult<*>
        val isSuccess = result is DataResult.Success<*>
        val activity = owner.activity
        if (isSuccess) {
            activity.bindWeather(result.data as WeatherVo)
            val s = (result.data as WeatherVo).id.toString()
            owner.scope.launch(block = WeatherFollowUpBlock(owner, s, null, 2.toByte()))
        } else {
            val loader = WeatherDataLoader(activity)
            val emptyData = EmptyWeatherData.data
            activity.bindWeather(loader.buildWeatherVo(emptyData, HourlyForecastData.Companion.createEmpty()))
        }
    }
}
