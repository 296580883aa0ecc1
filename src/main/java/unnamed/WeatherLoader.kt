/*
 * Performs one weather refresh: when a refresh is allowed, it reads the current location, fetches
 * data for it, updates widgets and preferences, and announces the new data by local broadcast. On
 * a failed fetch, a null payload or a refused refresh, the widgets instead get cached data from
 * WeatherRepository. Screens learn of errors through a DISPLAY_ERROR broadcast whose error_msg
 * extra carries the message. The companion holds one shared scope on Dispatchers.IO with its own
 * Job.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherData
import com.google.android.gms.location.LocationServices
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class WeatherLoader (val context: Context) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context)
    val locationProvider: StationDataSource = StationDataSource.create(context)
    val weatherRepository: WeatherLocationResolver = WeatherLocationResolver.create(context)
    val dataSource: ReportOwner = ReportOwner(LocationServices.getFusedLocationProviderClient(context))

    /**
     * Every failure path sets dataLoaded to false, so the cached widget update at the end runs
     * only when fresh data was not delivered.
     */
    suspend fun loadWeather() {

        val start = Calendar.getInstance()
        Log.d("WeatherLoader", "")
        var dataLoaded = true

        // When no refresh is allowed, nothing is fetched and control falls through to the cached
        // update.
        if (DisplayUtils.canRefresh(this.context)) {
            val location = dataSource.currentLocation()
            val result = locationProvider.fetch(true, location)
            if (result is DataResult.Error) {
                // The exception message may be null, so the extra can be null.
                val errorMessage: String? = result.exception.message
                val errorIntent = Intent("com.evnelio.sunny.DISPLAY_ERROR").apply {
                    putExtra("error_msg", errorMessage)
                }
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(errorIntent)
                dataLoaded = false
            } else {
                // Any result that is not an Error is cast to Success, but its payload can still be
                // null, which is reported as a data error.
                val weatherData = (result as DataResult.Success<*>).data as WeatherData?
                if (weatherData != null) {
                    weatherRepository.loadWithFallback(null, true)
                    WidgetSettingsLoader.update(this.context, weatherData, true)
                    val stationCode: String = weatherData.stationCode
                    // Stores the station of the latest successful load, and apply writes it
                    // asynchronously.
                    preferences.edit().putString("data.last.station.code", stationCode).apply()
                    // The screens read the new weather from the store.
                    val broadcasts = LocalBroadcastManager.getInstance(this.context)
                    broadcasts.sendBroadcast(Intent("com.evnelio.sunny.GET_WEATHER_DATA"))
                    broadcasts.sendBroadcast(Intent("com.evnelio.sunny.data.new"))
                } else {
                    val errorIntent = Intent("com.evnelio.sunny.DISPLAY_ERROR").apply {
                        putExtra("error_msg", "Data error.  Please retry later..")
                    }
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(errorIntent)
                    dataLoaded = false
                }
            }
        }
        else {
            dataLoaded = false
        }

        if (!dataLoaded) {
            // The cached data goes out with the flag false, while the success path passes fresh
            // data with true.
            WidgetSettingsLoader.update(this.context, WeatherRepository.loadCached(this.context), dataLoaded)
        }
        Log.d("WeatherLoader", "")
        val end = Calendar.getInstance()
        // Elapsed milliseconds between the two readings; a load of one and a half seconds gives
        // 1500.
        val duration = end.time.time - start.time.time
    }

    companion object {
        @JvmField
        val scope = CoroutineScope(Job() + Dispatchers.IO)
    }
}
