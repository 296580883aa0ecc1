package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherData
import com.evnelio.sunny2.data.network.entity.DataResponse
import com.evnelio.sunny2.data.network.entity.WeatherRequestBody
import retrofit2.Response

/**
 * The data server's weather calls. An answer with success false becomes an Error carrying its
 * info text; a failed HTTP answer an Error carrying its body.
 */
class WeatherNetworkDataSource(domain: String) {

    val api: WeatherApi = DisplayUtils.createClient(domain).create(WeatherApi::class.java)

    suspend fun fetchWeather(body: WeatherRequestBody): DataResult<*> =
        try {
            unwrap(api.getWeather(body))
        } catch (e: Exception) {
            DataResult.Error(e)
        }

    private fun unwrap(response: Response<out DataResponse<*>>): DataResult<*> {
        if (!response.isSuccessful) {
            return DataResult.Error(Exception(response.errorBody()?.string()))
        }
        val envelope = response.body()!!
        return if (envelope.success) DataResult.Success(envelope.data) else DataResult.Error(Exception(envelope.info))
    }
}
