package geo.measure;

public abstract class DistanceConversionsKt {

    /**
     * Takes the number as meters with no scaling. Integer and Double inputs both work.
     */
    public static final Distance toMeters(Number $this$toMeters) {
        return new Distance($this$toMeters.doubleValue(), Distance.DistanceUnit.METERS);
    }
}
