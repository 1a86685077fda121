/*
 * Wraps one sensor's accuracy callbacks in a conflated flow. The listener is registered when
 * collection starts and unregistered when collection ends.
 */
package app.orientation

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.channel.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun sensorFlow(
    manager: SensorManager,
    sensor: Sensor
): Flow<OrientationData.Accuracy?> = buildSensorFlow(manager, sensor)

private fun buildSensorFlow(
    manager: SensorManager,
    sensor: Sensor
): Flow<OrientationData.Accuracy?> = callbackFlow {
    // Emits null first, so combine in OrientationFlow gets a value before the sensor reports any
    // accuracy.
    trySend(null)

    val listener: SensorEventListener = AccuracyListener(producer = this)
    manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)

    awaitClose {
        manager.unregisterListener(listener)
    }
}.conflate()
