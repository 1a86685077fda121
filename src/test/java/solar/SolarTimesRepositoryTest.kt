/*
 * Checks the eight sunrise, sunset and twilight times from SolarTimesRepository for Paris at the
 * June solstice against reference times, allowing two minutes either way. It also expects the
 * times that do not occur to come back null.
 */
package solar

import geo.measure.AngleConversionsKt.toAngle
import geo.measure.LatLon
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class SolarTimesRepositoryTest {

    @Test
    fun parisAtTheJuneSolsticeMatchesReferenceTimes() {
        val paris = LatLon(toAngle(48.8566), toAngle(2.3522))
        val date = LocalDate(2026, 6, 21)
        val times = with(SolarTimesRepository()) {
            listOf(
                astronomicalTwilightMorning(paris, date), nauticalTwilightMorning(paris, date),
                civilTwilightMorning(paris, date), sunrise(paris, date), sunset(paris, date),
                civilTwilightEvening(paris, date), nauticalTwilightEvening(paris, date),
                astronomicalTwilightEvening(paris, date),
            )
        }
        // Sunrise and sunset as tables give them (UTC); twilight as an independent calculation gives it.
        val reference = listOf(null, "02:04", "03:04", "03:47", "19:58", "20:41", "21:41", null)
        reference.zip(times).forEach { (hhmm, time) ->
            if (hhmm == null) assertEquals(null, time)
            else assertEquals(hhmm, 0.0, (time!! - Instant.parse("2026-06-21T${hhmm}:00Z")).inWholeSeconds / 60.0, 2.0)
        }
    }
}
