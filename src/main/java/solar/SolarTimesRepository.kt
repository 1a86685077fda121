/*
 * Turns a coordinate and a UTC date into event instants. Each of the eight public methods picks
 * one altitude constant and a morning or evening side, then calls time. time refines the solar
 * position over three passes and adds the resulting minute count to the date's UTC midnight.
 * Sunrise and sunset share one altitude and differ only in side, and so does each twilight pair.
 */
package solar

import geo.measure.Coordinate
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Sunrise, sunset and twilight times from the NOAA solar position formulas. Each time is the
 * moment the sun's centre crosses the given altitude on the UTC date, around local solar noon.
 * A null result means the sun does not reach that altitude on that day.
 */
class SolarTimesRepository {

    fun sunrise(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, SUNRISE, true)

    fun sunset(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, SUNRISE, false)

    fun civilTwilightMorning(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, CIVIL, true)

    fun civilTwilightEvening(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, CIVIL, false)

    fun nauticalTwilightMorning(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, NAUTICAL, true)

    fun nauticalTwilightEvening(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, NAUTICAL, false)

    fun astronomicalTwilightMorning(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, ASTRONOMICAL, true)

    fun astronomicalTwilightEvening(coordinate: Coordinate, date: LocalDate): Instant? = time(coordinate, date, ASTRONOMICAL, false)

    /**
     * Starts at mean solar noon and refines the crossing by re-evaluating the sun's position at
     * the previous estimate. Longitudes are east-positive; times are minutes after 00:00 UTC.
     */
    private fun time(coordinate: Coordinate, date: LocalDate, altitude: Double, morning: Boolean): Instant? {
        val latLon = coordinate.toLatLon()
        // Latitude goes to radians for the trigonometry; longitude stays in degrees because it
        // only enters as four minutes of time per degree.
        val phi = Math.toRadians(latLon.latitude.toDegrees().value)
        val longitude = latLon.longitude.toDegrees().value
        // Days since 1970-01-01; adding JULIAN_DAY_AT_EPOCH turns this into a Julian date at UTC
        // midnight.
        val epochDays = date.toEpochDays().toLong()
        // The first guess is mean solar noon. For longitude 2.3522 east this is 720 − 9.409 =
        // 710.59 minutes, about 11:50:35 UTC; a western longitude such as −75 gives 1020, which is
        // 17:00 UTC.
        var minutes = 720.0 - 4.0 * longitude
        // Each pass places the sun at the previous estimate, so the first pass uses the noon
        // position and later passes move toward the crossing time itself.
        repeat(ITERATIONS) {
            // Julian centuries since J2000.0 at the current estimate.
            val t = (epochDays + JULIAN_DAY_AT_EPOCH + minutes / MINUTES_PER_DAY - J2000) / 36525.0
            // Kotlin's mod takes the divisor's sign, so the result stays in 0 until 360 even
            // before 2000, where t is negative. For 2026-06-21 (epoch day 20625) near 11:51 UTC, t
            // is about 0.2647.
            val meanLongitudeDegrees = (280.46646 + t * (36000.76983 + t * 0.0003032)).mod(360.0)
            val meanLongitude = Math.toRadians(meanLongitudeDegrees)
            val meanAnomaly = Math.toRadians(357.52911 + t * (35999.05029 - 0.0001537 * t))
            val eccentricity = 0.016708634 - t * (0.000042037 + 0.0000001267 * t)
            val centre = sin(meanAnomaly) * (1.914602 - t * (0.004817 + 0.000014 * t)) +
                sin(2 * meanAnomaly) * (0.019993 - 0.000101 * t) +
                sin(3 * meanAnomaly) * 0.000289
            val omega = Math.toRadians(125.04 - 1934.136 * t)
            val apparentLongitude = Math.toRadians(meanLongitudeDegrees + centre - 0.00569 - 0.00478 * sin(omega))
            val obliquity = Math.toRadians(
                23.0 + (26.0 + (21.448 - t * (46.815 + t * (0.00059 - t * 0.001813))) / 60.0) / 60.0 +
                    0.00256 * cos(omega),
            )
            val declination = asin(sin(obliquity) * sin(apparentLongitude))
            val y = tan(obliquity / 2).let { it * it }
            // Gives the equation of time in minutes: the series is in radians, Math.toDegrees
            // turns it into degrees, and four minutes per degree turns that into time. y, the
            // squared tangent of half the obliquity, is one of the series' coefficients.
            val equationOfTime = 4.0 * Math.toDegrees(
                y * sin(2 * meanLongitude) -
                    2 * eccentricity * sin(meanAnomaly) +
                    4 * eccentricity * y * sin(meanAnomaly) * cos(2 * meanLongitude) -
                    0.5 * y * y * sin(4 * meanLongitude) -
                    1.25 * eccentricity * eccentricity * sin(2 * meanAnomaly),
            )
            // Cosine of the hour angle at which the sun's centre sits at the target altitude, from
            // the latitude and the declination found above.
            val cosHourAngle = (sin(Math.toRadians(altitude)) - sin(phi) * sin(declination)) /
                (cos(phi) * cos(declination))
            // Above 1 the sun stays below the altitude all day; below −1 it stays above it. The
            // return leaves time at once and skips the remaining passes.
            if (cosHourAngle < -1.0 || cosHourAngle > 1.0) return null
            // acos gives 0 to π, so the half-day arc is 0 to 720 minutes; a 90° hour angle is 360
            // minutes either side of noon.
            val hourAngleMinutes = 4.0 * Math.toDegrees(acos(cosHourAngle))
            // Noon in minutes after 00:00 UTC, shifted by the equation of time.
            val solarNoon = 720.0 - 4.0 * longitude - equationOfTime
            minutes = if (morning) solarNoon - hourAngleMinutes else solarNoon + hourAngleMinutes
        }
        // Minutes below 0 or above 1440 are kept, so an event can fall on the UTC day before or
        // after date; epochDays times MILLIS_PER_DAY is that date's midnight.
        return Instant.fromEpochMilliseconds(epochDays * MILLIS_PER_DAY + (minutes * 60_000.0).roundToLong())
    }

    private companion object {
        /**
         * Target altitudes of the sun's centre in degrees; negative values lie below the horizon.
         */
        const val SUNRISE = -0.833
        const val CIVIL = -6.0
        const val NAUTICAL = -12.0
        const val ASTRONOMICAL = -18.0
        const val ITERATIONS = 3
        const val MINUTES_PER_DAY = 1440.0
        const val MILLIS_PER_DAY = 86_400_000L
        const val JULIAN_DAY_AT_EPOCH = 2440587.5
        const val J2000 = 2451545.0
    }
}
