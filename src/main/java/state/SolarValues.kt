package state

import kotlinx.datetime.Instant

/**
 * One solar event time as shown on screen.
 */
sealed interface SolarValues {

    /** No location yet, so nothing has been computed. */
    data object Empty : SolarValues

    /**
     * Computed for the current location and date. A null [time] means the sun does not reach
     * that altitude on that day.
     */
    data class Loaded(val time: Instant?) : SolarValues
}
