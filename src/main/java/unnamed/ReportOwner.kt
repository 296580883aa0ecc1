package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.tasks.await

/**
 * The device position from the fused location client: its last known location, or null when
 * there is none or the app has no location permission.
 */
class ReportOwner(val client: FusedLocationProviderClient) {

    suspend fun currentLocation(): Location? {
        val context = client.applicationContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        return try {
            client.lastLocation.await()
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private var instance: ReportOwner? = null

        // one for the app, on the application context
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ReportOwner =
            instance ?: ReportOwner(LocationServices.getFusedLocationProviderClient(context.applicationContext)).also { instance = it }
    }
}
