/*
 * Converts each rotation-vector sensor event into a 3×3 rotation matrix and sends that matrix to a
 * producer channel; accuracy callbacks are ignored.
 */
package app.orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.ProducerScope

class OrientationListener(
    private val vector: FloatArray,
    private val rotationMatrix: FloatArray,
    private val producer: ProducerScope<FloatArray>,
) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        //method not used
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Copies only the first vector.size values and ignores any extra components; copyInto
        // throws if the event carries fewer values.
        event.values.copyInto(vector, endIndex = vector.size)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, vector)
        // The same matrix array is sent every time and overwritten by the next event.
        producer.trySend(rotationMatrix)
    }
}
