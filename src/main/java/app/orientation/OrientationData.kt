package app.orientation

import geo.measure.Angle

/**
 * One orientation reading: the azimuth, and the latest accuracy of each sensor behind it (null
 * until that sensor reports one).
 */
data class OrientationData(
    val azimuth: Angle,
    val accelerometerAccuracy: Accuracy?,
    val magnetometerAccuracy: Accuracy?,
) {
    enum class Accuracy { UNUSABLE, UNRELIABLE, LOW, MEDIUM, HIGH }
}
