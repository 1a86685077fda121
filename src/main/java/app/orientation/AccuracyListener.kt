/*
 * Turns a sensor's accuracy reports into OrientationData.Accuracy values and pushes them into a
 * producer channel, ignoring the sensor readings themselves.
 */
package app.orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.ProducerScope

class AccuracyListener(private val producer: ProducerScope<OrientationData.Accuracy?>) :
    SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Any status code other than the four listed maps to UNUSABLE.
        val mappedAccuracy = when (accuracy) {
            SensorManager.SENSOR_STATUS_UNRELIABLE -> OrientationData.Accuracy.UNRELIABLE
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> OrientationData.Accuracy.LOW
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> OrientationData.Accuracy.MEDIUM
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> OrientationData.Accuracy.HIGH
            else -> OrientationData.Accuracy.UNUSABLE
        }

        // trySend never suspends the sensor callback; if the channel is closed or cannot take the
        // value, it is dropped and the result is ignored.
        producer.trySend(mappedAccuracy)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // method not used
    }
}
