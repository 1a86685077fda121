/*
 * Wraps any Number as a Speed in km/h or m/s via doubleValue() without converting it, so the
 * Integer 10 becomes 10.0 m/s.
 */
package geo.measure;

public abstract class SpeedConversionsKt {

    public static final Speed toKilometersPerHour(Number kilometersPerHour) {
        return new Speed(kilometersPerHour.doubleValue(), Speed.SpeedUnit.KILOMETERS_PER_HOUR);
    }

    public static final Speed toMetersPerSecond(Number metersPerSecond) {
        return new Speed(metersPerSecond.doubleValue(), Speed.SpeedUnit.METERS_PER_SECOND);
    }
}
