/*
 * Fetches forecast data for one location on the IO dispatcher and, on success, refreshes the
 * single-entry cache and writes the hourly and daily lists through Room write transactions. It
 * then runs two further transactional DAO actions keyed by the current hour and returns the
 * original success result.
 */
package unnamed

import android.util.Log
import androidx.room.util.performSuspending
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.HourlyForecastData
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HourlyForecastLoader(
    private val store: ForecastStore,
    private val location: String
) : suspend (CoroutineScope) -> DataResult<*> {

    override suspend fun invoke(scope: CoroutineScope): DataResult<*> {
        val repository = store.repository
        val result = withContext(Dispatchers.IO) { repository.fetchHourly(location) }

        if (result is DataResult.Success<*>) {
            val res = result.data as HourlyForecastData
            val cache = store.cache
            // Clearing first leaves the cache holding only this latest result.
            cache.clear()
            // Cached under the current time in minutes
            cache[(Calendar.getInstance().time.time / 1000L / 60L).toString()] = res

            val dailyDao = store.dailyDao
            val hourlyDao = store.hourlyDao

            val list0 = res.hourly.map {
                // Every row gets its own Date() taken as the list is mapped.
                HourlyForecast(it.hour, it.weather, it.temperature, it.humidity, it.windDirection, it.windSpeed, Date())
            }

            val hourlyDb = hourlyDao.db
            performSuspending(hourlyDb, false, true, ListDaoAction(hourlyDao, list0, 8))

            val list1 = res.daily.map { DailyForecast(it.weather, it.day, it.rain) }

            val dailyDb = dailyDao.db
            performSuspending(dailyDb, false, true, ListDaoAction(dailyDao, list1, 4))

            val hour = DateFormats.hourFormat.format(Calendar.getInstance().time).toInt()
            Log.d("HourlyForecastLoader", "hour $hour")
            performSuspending(hourlyDb, false, true, IntDaoAction(hour, 1))
            // Integer division drops the last two digits, e.g. 1430 gives 14.
            performSuspending(dailyDb, false, true, IntDaoAction(hour / 100, 0))

            return result
        }
        // Any non-success result is treated as an Error, and its exception is rewrapped in a new
        // DataResult.Error.
        val exception = (result as DataResult.Error).exception
        return DataResult.Error(exception)
    }
}
