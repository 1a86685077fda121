package geo.measure;

public abstract class SpeedConversionsKt {

    /**
     * Takes the number as km/h with no scaling.
     */
    public static final Speed toKilometersPerHour(Number $this$toKilometersPerHour) {
        return new Speed($this$toKilometersPerHour.doubleValue(), Speed.SpeedUnit.KILOMETERS_PER_HOUR);
    }

    /**
     * Takes the number as m/s with no scaling.
     */
    public static final Speed toMetersPerSecond(Number $this$toMetersPerSecond) {
        return new Speed($this$toMetersPerSecond.doubleValue(), Speed.SpeedUnit.METERS_PER_SECOND);
    }
}
