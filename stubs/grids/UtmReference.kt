// Stand-in for the grid-reference library the app was built with, which no registry serves.
// It hands the work on to org.opensextant:geodesy.
package grids

import org.opensextant.geodesy.Angle
import org.opensextant.geodesy.Latitude
import org.opensextant.geodesy.Longitude
import org.opensextant.geodesy.UTM

class UtmReference private constructor(private val utm: UTM) {

    enum class Hemisphere { N, S }

    val zone: Int get() = utm.lonZone

    val hemisphere: Hemisphere get() = if (utm.hemisphere == 'N') Hemisphere.N else Hemisphere.S

    val easting: Double get() = utm.easting

    val northing: Double get() = utm.northing

    companion object {
        fun fromLatLon(latitude: Double, longitude: Double): UtmReference =
            UtmReference(UTM(Longitude(longitude, Angle.DEGREES), Latitude(latitude, Angle.DEGREES)))
    }
}
