package geo.measure;

import geodesy.GeoAngle;

/*
 * Extension conversions
 */
public abstract class AngleConversionsKt {

    public static final Angle toAngle(double $this$toAngle) {
        // Reads the double as degrees with no scaling.
        return new Angle($this$toAngle, Angle.AngleUnit.DEGREES);
    }

    public static final double toDouble(Angle $this$toDouble) {
        // Converts to degrees first, then hands that value to GeoAngle.fromDegrees.
        return GeoAngle.Companion.fromDegrees($this$toDouble.toDegrees().getValue());
    }
}
