package unnamed

import android.content.Context
import com.evnelio.sunny2.data.model.WeatherData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The weather repository. Its companion owns the stored weather: the last WeatherData the server
 * sent, kept as JSON in prefs file WeatherInDoubt under WeatherData2.
 */
class WeatherRepository(val dataSource: WeatherNetworkDataSource, val database: SunnyDatabaseHelper) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    companion object {

        // null while nothing has been stored
        @JvmStatic
        fun loadCached(context: Context): WeatherData? {
            val json = context.getSharedPreferences("WeatherInDoubt", Context.MODE_PRIVATE).getString("WeatherData2", null)
                ?: return null
            return GsonHelper.gson.fromJson(json, WeatherData::class.java)
        }

        @JvmStatic
        fun store(context: Context, weatherData: WeatherData) {
            val json = GsonHelper.gson.toJson(weatherData)
            context.getSharedPreferences("WeatherInDoubt", Context.MODE_PRIVATE).edit().putString("WeatherData2", json).apply()
        }
    }
}
