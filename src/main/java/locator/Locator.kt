package locator

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import geo.measure.AngleConversionsKt
import geo.measure.LatLon
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A position reported by the GPS provider, in degrees.
 */
data class Fix(val latitude: Double, val longitude: Double) {

    fun coordinate(): LatLon =
        LatLon(AngleConversionsKt.toAngle(latitude), AngleConversionsKt.toAngle(longitude))
}

/**
 * Streams GPS fixes. The caller must hold the location permission before collecting.
 */
class Locator(private val locationManager: LocationManager) {

    /**
     * Registers for updates on collection and unregisters when the collector goes away.
     */
    @SuppressLint("MissingPermission")
    fun locations(): Flow<Fix> = callbackFlow {
        val listener = LocationListener { location ->
            trySend(Fix(location.latitude, location.longitude))
        }
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            MIN_TIME_MS,
            0f,
            listener,
            Looper.getMainLooper(),
        )
        awaitClose { locationManager.removeUpdates(listener) }
    }

    private companion object {
        const val MIN_TIME_MS = 1_000L
    }
}
