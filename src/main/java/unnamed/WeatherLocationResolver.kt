/*
 * Turns an optional location name into a forecast. resolveLocation maps a blank name to the
 * device's current location, and a name the station repository loads successfully to that
 * station's coordinates. Any other name falls back to the current location. findNearestStationCode
 * picks the closest forecast station, or "hko" when none is found. resolveStationName chains these
 * two steps and asks the local store for that station's forecast. loadWithFallback returns a
 * successful cached result unless a refresh is forced. The companion create wires up the
 * repositories and keeps one Room database for later calls.
 */
package unnamed

import android.content.Context
import android.location.Location
import androidx.room.Room
import com.evnelio.sunny.R
import com.evnelio.sunny2.data.entity.AppDatabase
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherStation
import com.google.android.gms.location.LocationServices

class WeatherLocationResolver(
    val localRepository: ForecastStore,
    private val stationRepository: DataSourceHolder,
    private val locationProvider: ReportOwner

) {
    // resolve location
    suspend fun resolveLocation(locationName: String?): Location? {
        // A null or blank name uses the device location. Null is returned when no current location
        // is available.
        if (locationName == null || locationName.isBlank()) {
            val current = locationProvider.currentLocation() ?: return null
            val location = Location("Current Location")
            location.latitude = current.latitude
            location.longitude = current.longitude
            return location
        }
        val stationResult = stationRepository.load(locationName)

        // Any other result falls through to the current location below.
        if (stationResult is DataResult.Success) {
            val station = stationResult.data as WeatherStation
            val location = Location("station Location")
            location.latitude = station.getLat()
            location.longitude = station.getLng()
            return location
        }

        // If specified location is not a known station, fall back to the current location
        val current = locationProvider.currentLocation() ?: return null
        val location = Location("Current Location")
        location.latitude = current.latitude
        location.longitude = current.longitude

        return location
    }

    /**
     * forceRefresh skips the cache and resolves a fresh forecast. Without it, a cached load that
     * is not a Success also leads to resolving.
     */
    suspend fun loadWithFallback(
        locationName: String?,
        forceRefresh: Boolean,
    ): Any? = if (forceRefresh) resolveStationName(locationName)
    else {
        val cachedResult = localRepository.loadCached()

        // a successful cached result is returned as it is
        if (cachedResult is DataResult.Success) {
            cachedResult
        } else {
            resolveStationName(locationName)
        }
    }

    suspend fun findNearestStationCode(location: Location?): String {
        val stationsResult = stationRepository.loadAll()
        var station: WeatherStation? = null
        // A failed list load, or a list with no forecast stations, leaves station null and yields
        // "hko", as does an unknown location.
        if (location != null && stationsResult is DataResult.Success) {
            var nearestDistance = Float.MAX_VALUE
            for (candidate in stationsResult.data as List<WeatherStation>) {
                if (candidate.isForecast()) {
                    if (station == null) {
                        station = candidate
                    }
                    val stationLocation = Location("stationLocation")
                    stationLocation.latitude = candidate.getLat()
                    stationLocation.longitude = candidate.getLng()
                    val distance = location.distanceTo(stationLocation)
                    // The strict comparison keeps the earlier station on ties. For example,
                    // distances 500, 300, 300 select the second candidate.
                    if (distance < nearestDistance) {
                        station = candidate
                        nearestDistance = distance
                    }
                }
            }
        }
        return if (station != null) {
            val stationCode = station.getCode()
            // A chosen station that has no code also yields "hko".
            stationCode ?: "hko"
        } else {
            "hko"
        }
    }

    suspend fun resolveStationName(locationName: String?): Any? {
        val location = resolveLocation(locationName)
        val station = findNearestStationCode(location)
        return localRepository.loadForecast(station)
    }

    companion object {
        private var database: AppDatabase? = null

        @JvmStatic
        @Synchronized
        fun create(context: Context): WeatherLocationResolver {
            val db = database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "AppDatabase").build()
            database = db
            // Only the database is reused. The request and every repository are built anew on each
            // call.
            val domain = context.getString(R.string.url_data_source_domain)
            val request = AllDataRequest(domain)
            return WeatherLocationResolver(
                ForecastStore(ForecastRepository(request.api), db.hourlyForecastDao, db.dailyForecastDao),
                DataSourceHolder(request, SunnyDatabaseHelper.getInstance(context)),
                ReportOwner(LocationServices.getFusedLocationProviderClient(context))
            )
        }
    }

}
