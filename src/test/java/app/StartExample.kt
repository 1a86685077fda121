/*
 * Plays the device's part for an Activity run under Robolectric. launch grants fine location,
 * registers three shadow sensors and starts MainActivity. It then waits for the Activity's
 * listeners before sending one GPS location, HIGH accuracy for each sensor and one rotation
 * reading, and waits for the screen to settle. MainActivityTest reuses launch, text and waitUntil;
 * start only prints the four text views.
 */
package app

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import app.res.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.sin

/**
 * Starts the app with Robolectric as the host, does the device's part and prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() = println(screenText(launch()))

    companion object {
        /** Grants the location permission, starts the Activity, then feeds one GPS fix and sensor readings. */
        fun launch(): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            // Granted before the Activity is built, so it can ask for updates as it starts instead
            // of showing the permission message.
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
            val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Each ShadowSensor is added to the manager so the Activity finds all three; the list
            // keeps this order, which makes sensors[2] the rotation vector.
            val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR)
                .map { ShadowSensor.newInstance(it).also(shadowOf(sensorManager)::addSensor) }
            val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Two GPS listeners must be registered before the location is simulated, or the single
            // location would miss one of them.
            waitUntil { locationManager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size == 2 }
            locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.85837
                longitude = 2.29448
            })

            waitUntil { shadowOf(sensorManager).listeners.size == 3 }
            for (listener in shadowOf(sensorManager).listeners) {
                // Each listener hears only about the sensors it registered for, at HIGH accuracy.
                sensors.filter { shadowOf(sensorManager).hasListener(listener, it) }
                    .forEach { listener.onAccuracyChanged(it, SensorManager.SENSOR_STATUS_ACCURACY_HIGH) }
            }
            // Device flat, heading east: a turn of -90° about the vertical axis.
            val halfTurn = Math.toRadians(-45.0)
            // A rotation vector holds sin(θ/2) times the axis, so −90° about z gives z = sin(−45°)
            // ≈ −0.7071, with x and y at 0.
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensors[2], floatArrayOf(0f, 0f, sin(halfTurn).toFloat())).build(),
            )
            // The screen has settled once the position has left its waiting text, the azimuth has
            // text and the solar times no longer show the "…" placeholder.
            waitUntil {
                text(activity, R.id.position) != activity.getString(R.string.position_waiting) &&
                    text(activity, R.id.azimuth).isNotEmpty() && !text(activity, R.id.solar_times).contains("…")
            }
            return activity
        }

        fun screenText(activity: MainActivity): String =
            listOf(R.id.position, R.id.azimuth, R.id.date, R.id.solar_times).joinToString("\n") { text(activity, it) }

        fun text(activity: MainActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

        // Polls for up to 20 seconds. Each miss runs pending main-looper work and sleeps 10 ms so
        // background work can progress; past the deadline, check throws IllegalStateException.
        fun waitUntil(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "The screen did not update in time." }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
