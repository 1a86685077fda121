/*
 * Produces a stream of compass headings with sensor accuracies by combining a rotation-vector
 * sensor stream with the accuracy streams of the accelerometer and magnetometer. Each
 * rotation-vector event arrives as a rotation matrix, is reduced to an azimuth in degrees and is
 * paired with the latest accuracy of each other sensor. Failed conversions are dropped, and all
 * the work runs on the given context, which defaults to Dispatchers.Default.
 */
package app.orientation

import android.hardware.Sensor
import android.hardware.SensorManager
import app.channel.awaitClose
import geo.measure.Angle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class OrientationFlow(
    private val sensorManager: SensorManager,
    accelerometer: Sensor,
    magnetometer: Sensor,
    private val rotationVectorSensor: Sensor,
    coroutineContext: CoroutineContext = Dispatchers.Default
) : OrientationSource {

    /**
     * Scratch array that getOrientation overwrites on every combined emission.
     */
    private val orientationAngles = FloatArray(3)

    private val accelerometerFlow = sensorFlow(sensorManager, accelerometer)
    private val magnetometerFlow = sensorFlow(sensorManager, magnetometer)

    /**
     * Each collection allocates its own vector and matrix, registers a listener and keeps only the
     * newest matrix when the collector is slower than the sensor.
     */
    private val rotationVectorFlow: Flow<FloatArray> = callbackFlow {
        val vector = FloatArray(3)
        val matrix = FloatArray(9)
        val listener = OrientationListener(vector, matrix, this)

        sensorManager.registerListener(
            listener,
            rotationVectorSensor,
            SensorManager.SENSOR_DELAY_GAME,
            0 // maxReportLatencyUs: no batching, each event is delivered at once
        )

        // Unregisters the listener once collection stops or is cancelled.
        awaitClose {
            sensorManager.unregisterListener(listener)
        }
    }.conflate()

    override val orientationFlow: Flow<OrientationData> =
        combine(rotationVectorFlow, accelerometerFlow, magnetometerFlow) { rotationMatrix, accelerometerAccuracy, magnetometerAccuracy ->
            try {
                // Azimuth, pitch and roll are written into orientationAngles in radians.
                SensorManager.getOrientation(rotationMatrix, orientationAngles)

                // Maps radians to degrees in [0, 360), e.g. -π/2 gives -90 + 360 = 270, and 1.0
                // gives 57.3 + 360 = 417.3 % 360 = 57.3.
                val azimuth = Angle(
                    (Math.toDegrees(orientationAngles[0].toDouble()) + 360) % 360,
                    Angle.AngleUnit.DEGREES
                )
                OrientationData(azimuth, accelerometerAccuracy, magnetometerAccuracy)
            } catch (e: Exception) {
                // A failed conversion becomes null, which filterNotNull removes, so the flow skips
                // it rather than failing.
                null
            } // nullable type needed because combine may return null.
        }.filterNotNull()
            .flowOn(coroutineContext)
}
