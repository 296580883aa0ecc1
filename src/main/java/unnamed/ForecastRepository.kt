/*
 * Fetches a station's hourly forecast as a DataResult. HTTP failures, a false success flag and
 * thrown exceptions become an Error instead of propagating.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult

/**
 * The hourly forecast of a station from the data server.
 */
class ForecastRepository(val api: WeatherApi) {

    suspend fun fetchHourly(location: String): DataResult<*> =
        try {
            val response = api.getHourlyForStation(location)
            if (!response.isSuccessful) {
                DataResult.Error(Exception(response.errorBody()?.string()))
            } else {
                // A successful response with no body throws here, and the catch returns that as an
                // Error.
                val envelope = response.body()!!
                if (envelope.success) DataResult.Success(envelope.data) else DataResult.Error(Exception(envelope.info))
            }
        } catch (e: Exception) {
            DataResult.Error(e)
        }
}
