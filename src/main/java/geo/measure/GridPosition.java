/*
 * Carries one UTM position as four final values. The constructor stores them exactly as passed and
 * the getters return them unchanged, so the zone range, the hemisphere and the unit held in each
 * Distance are up to whoever builds it.
 */
package geo.measure;

/**
 * UTM position: zone number, hemisphere, and easting and northing within the zone.
 */
public final class GridPosition {

    private final int zone;
    private final Hemisphere hemisphere;
    private final Distance easting;
    private final Distance northing;

    public GridPosition(int zone, Hemisphere hemisphere, Distance easting, Distance northing) {
        this.zone = zone;
        this.hemisphere = hemisphere;
        this.easting = easting;
        this.northing = northing;
    }

    public final int getZone() {
        return this.zone;
    }

    public final Hemisphere getHemisphere() {
        return this.hemisphere;
    }

    public final Distance getEasting() {
        return this.easting;
    }

    public final Distance getNorthing() {
        return this.northing;
    }

}
