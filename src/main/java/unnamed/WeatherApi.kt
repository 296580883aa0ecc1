package unnamed

import com.evnelio.sunny2.data.model.HourlyForecastData
import com.evnelio.sunny2.data.model.WeatherData
import com.evnelio.sunny2.data.model.WeatherStation
import com.evnelio.sunny2.data.network.entity.DataResponse
import com.evnelio.sunny2.data.network.entity.WeatherRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The data server's calls, relative to R.string.url_data_source_domain; every answer comes in the
 * DataResponse envelope.
 */
interface WeatherApi {

    // the weather for station_code, or for the station nearest to lat/lng when no code is given
    @POST("api/weather")
    suspend fun getWeather(@Body body: WeatherRequestBody): Response<DataResponse<WeatherData>>

    // "all": every station with its latest readings
    @GET("api/data/{type}")
    suspend fun getData(@Path("type") type: String): Response<DataResponse<List<WeatherStation>>>

    // the hourly forecast at a station
    @GET("api/hourly")
    suspend fun getHourlyForStation(@Query("station") station: String): Response<DataResponse<HourlyForecastData>>
}
