/*
 * Static helpers between bare degree numbers and Angle: one wraps a double as degrees, the other
 * reads an Angle's degree value back through the geodesy library's GeoAngle.
 */
package geo.measure;

import geodesy.GeoAngle;

/*
 * Extension conversions
 */
public abstract class AngleConversionsKt {

    public static final Angle toAngle(double degrees) {
        return new Angle(degrees, Angle.AngleUnit.DEGREES);
    }

    public static final double toDouble(Angle angle) {
        return GeoAngle.Companion.fromDegrees(angle.toDegrees().getValue());
    }
}
