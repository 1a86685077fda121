// Stand-in for the grid-reference library the app was built with, which no registry serves.
// It hands the work on to org.opensextant:geodesy and gives MGRS text in the spaced form that
// geo.measure.LatLon reads: "31UDQ 48250 11951" (two-digit zone), or "ZAB 96454 52981" near a pole.
package grids

import org.opensextant.geodesy.Angle
import org.opensextant.geodesy.Geodetic2DPoint
import org.opensextant.geodesy.Latitude
import org.opensextant.geodesy.Longitude
import org.opensextant.geodesy.MGRS

class MgrsReference private constructor(private val mgrs: MGRS) {

    val latitude: Double get() = mgrs.toGeodetic2DPoint().latitudeAsDegrees

    val longitude: Double get() = mgrs.toGeodetic2DPoint().longitudeAsDegrees

    /** One-metre precision: zone and square, then five digits each of easting and northing. */
    override fun toString(): String {
        val text = mgrs.toString(5)
        val zoneDigits = text.takeWhile { it.isDigit() }
        val square = text.substring(zoneDigits.length, zoneDigits.length + 3)
        val digits = text.substring(zoneDigits.length + 3)
        val zone = if (zoneDigits.isEmpty()) "" else zoneDigits.padStart(2, '0')
        return "$zone$square ${digits.substring(0, 5)} ${digits.substring(5)}"
    }

    companion object {
        fun fromLatLon(latitude: Double, longitude: Double): MgrsReference =
            MgrsReference(MGRS(Geodetic2DPoint(Longitude(longitude, Angle.DEGREES), Latitude(latitude, Angle.DEGREES))))

        /** Throws IllegalArgumentException for text that names no MGRS square. */
        fun parse(text: String): MgrsReference = MgrsReference(MGRS(text))
    }
}
