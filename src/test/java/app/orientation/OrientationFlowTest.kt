/*
 * Exercises OrientationFlow and sensorFlow over Robolectric's shadow SensorManager. The first test
 * collects orientation readings and waits for three listeners. It then reports magnetometer
 * accuracy, sends two rotation vectors and checks azimuths of 90° and 270° and the latest
 * accuracies. Last, it checks that cancelling collection unregisters everything. The second test
 * walks one sensor through each status and checks the accuracy emitted for it.
 */
package app.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.orientation.OrientationData.Accuracy
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class OrientationFlowTest {
    private val manager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val shadow = shadowOf(manager)
    /**
     * These sensors are passed straight to the code under test, so they are not added to the
     * manager.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)

    /**
     * Returns the listener registered for this sensor; first throws NoSuchElementException if
     * there is none.
     */
    private fun listenerOf(sensor: Sensor) = shadow.listeners.first { shadow.hasListener(it, sensor) }

    @Test
    fun emitsAzimuthInDegreesWithLatestAccuracyAndUnregistersOnStop() = runBlocking {
        val flow = OrientationFlow(manager, accelerometer, magnetometer, rotation, Dispatchers.Unconfined)
        // Unlimited capacity, so the collector's send never suspends.
        val readings = Channel<OrientationData>(Channel.UNLIMITED)
        val collector = launch { flow.orientationFlow.collect { readings.send(it) } }
        // Yields so the collector can register its three listeners, giving up after 5 seconds.
        withTimeout(5000) { while (shadow.listeners.size < 3) yield() }
        listenerOf(magnetometer).onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        // Heading 90 (clockwise from north) is a turn of -90 degrees about the z-axis, 270 of +90.
        val got = listOf(-1f, 1f).map { sign ->
            val z = sign * sin(Math.PI / 4).toFloat()
            // z = sin(θ/2) for a turn θ about z: −0.7071 for −90° and +0.7071 for +90°.
            val event = SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1)
                .setValues(floatArrayOf(0f, 0f, z)).build()
            shadow.sendSensorEventToListeners(event, rotation)
            withTimeout(5000) { readings.receive() }
        }
        assertEquals(90.0, got[0].azimuth.toDegrees().value, 0.01)
        assertEquals(270.0, got[1].azimuth.toDegrees().value, 0.01)
        // The accelerometer never reported accuracy, so its value stays null.
        assertEquals(null, got[0].accelerometerAccuracy)
        assertEquals(Accuracy.HIGH, got[0].magnetometerAccuracy)
        collector.cancelAndJoin()
        // Cancelling collection removes all listeners.
        assertTrue(shadow.listeners.isEmpty())
    }

    @Test
    fun sensorFlowMapsEachStatusToItsAccuracy() = runBlocking {
        val accuracies = sensorFlow(manager, accelerometer).produceIn(this)
        // The first value arrives before any status change, which is why the expected list starts
        // with null.
        val seen = mutableListOf(accuracies.receive())
        for (status in listOf(
            SensorManager.SENSOR_STATUS_UNRELIABLE, SensorManager.SENSOR_STATUS_ACCURACY_LOW,
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, SensorManager.SENSOR_STATUS_ACCURACY_HIGH,
            SensorManager.SENSOR_STATUS_NO_CONTACT,
        )) {
            listenerOf(accelerometer).onAccuracyChanged(accelerometer, status)
            seen += accuracies.receive()
        }
        // NO_CONTACT maps to UNUSABLE; each other status keeps its own name.
        assertEquals(listOf(null, Accuracy.UNRELIABLE, Accuracy.LOW, Accuracy.MEDIUM, Accuracy.HIGH, Accuracy.UNUSABLE), seen)
        // Cancels the producer so runBlocking can return.
        accuracies.cancel()
    }
}
