// Stand-in for the angle type of the grid-reference library the app was built with, which no
// registry serves: the library reads angles in degrees, so this gives the degrees as they are.
package geodesy

class GeoAngle {
    companion object {
        fun fromDegrees(degrees: Double): Double = degrees
    }
}
