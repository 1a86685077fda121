package app.orientation

import kotlinx.coroutines.flow.Flow

/**
 * A source of device orientation readings.
 */
interface OrientationSource {
    val orientationFlow: Flow<OrientationData>
}
