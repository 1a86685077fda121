/*
 * Wraps any Number as a meter Distance via doubleValue(), so the Integer 5 becomes 5.0 m.
 */
package geo.measure;

public abstract class DistanceConversionsKt {

    public static final Distance toMeters(Number meters) {
        return new Distance(meters.doubleValue(), Distance.DistanceUnit.METERS);
    }
}
