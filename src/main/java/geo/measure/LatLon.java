/*
 * Represents a point as latitude and longitude angles and derives MGRS and UTM forms from it
 * through the grids library. Both conversions first turn each angle into a plain double, and both
 * treat latitudes outside the UTM band specially: MGRS reads a different string layout there,
 * while UTM gives null. The MGRS path parses the library's text output rather than reading its
 * fields.
 */
package geo.measure;

import grids.MgrsReference;
import grids.UtmReference;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class LatLon implements Coordinate {

    private final Angle latitude;
    private final Angle longitude;

    public LatLon(Angle latitude, Angle longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // UTM zones only cover latitudes from 80°S to 84°N
    private final boolean isOutsideUtmBand() {
        double latDegrees = this.latitude.toDegrees().getValue();
        // Both bounds are inclusive. A NaN latitude counts as outside.
        return !(-80.0 <= latDegrees && latDegrees <= 84.0);
    }

    public Mgrs toMgrs() {
        Mgrs mgrs;
        // After trimming, the text is split on single spaces; the steps below expect three tokens:
        // the zone-plus-square prefix, the easting and the northing.
        String coordinates = MgrsReference.Companion.fromLatLon(AngleConversionsKt.toDouble(this.latitude), AngleConversionsKt.toDouble(this.longitude)).toString();
        List<String> components = StringsKt.split(StringsKt.trim(coordinates).toString(), new String[]{" "}, false, 0);
        if (this.isOutsideUtmBand()) {
            // Polar layout: the prefix carries no zone number, so char 0 is the designator and
            // chars 1-2 the square, e.g. ZAB gives Z and AB. IntRange bounds are inclusive.
            mgrs = new Mgrs(StringsKt.substring(components.get(0), new IntRange(0, 0)), StringsKt.substring(components.get(0), new IntRange(1, 2)), DistanceConversionsKt.toMeters(Integer.parseInt(components.get(1))), DistanceConversionsKt.toMeters(Integer.parseInt(components.get(2))));
        } else {
            // UTM-band layout: chars 0-1 are the zone number, 2 the band letter and 3-4 the
            // square; 18SUJ 23480 06470 gives 18S, UJ, 23480 m and 6470 m. Parsing the number and
            // concatenating again drops a leading zero, so 04Q becomes 4Q.
            int gridZoneNumber = Integer.parseInt(StringsKt.substring(components.get(0), new IntRange(0, 1)));
            String gridZoneLetter = StringsKt.substring(components.get(0), new IntRange(2, 2));
            String mgrsSquareIdentifier = StringsKt.substring(components.get(0), new IntRange(3, 4));
            mgrs = new Mgrs(gridZoneNumber + gridZoneLetter, mgrsSquareIdentifier, DistanceConversionsKt.toMeters(Integer.parseInt(components.get(1))), DistanceConversionsKt.toMeters(Integer.parseInt(components.get(2))));
        }
        return mgrs;
    }

    public GridPosition toUtm() {
        if (this.isOutsideUtmBand()) {
            // Callers get null rather than an exception for polar points, NaN latitudes included.
            return null;
        } else {
            UtmReference utmCoord = UtmReference.Companion.fromLatLon(AngleConversionsKt.toDouble(this.latitude), AngleConversionsKt.toDouble(this.longitude));
            int zoneNumber = utmCoord.getZone();
            Hemisphere hemisphere;
            switch (utmCoord.getHemisphere()) {
                case N:
                    hemisphere = Hemisphere.NORTH;
                    break;
                case S:
                    hemisphere = Hemisphere.SOUTH;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            Distance easting = DistanceConversionsKt.toMeters(utmCoord.getEasting());
            Distance northing = DistanceConversionsKt.toMeters(utmCoord.getNorthing());
            return new GridPosition(zoneNumber, hemisphere, easting, northing);
        }
    }

    public LatLon toLatLon() {
        return this;
    }

    public final Angle getLatitude() {
        return this.latitude;
    }

    public final Angle getLongitude() {
        return this.longitude;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LatLon)) {
            return false;
        } else {
            LatLon other = (LatLon) object;
            if (!Objects.equals(this.latitude, other.latitude)) {
                return false;
            } else {
                return Objects.equals(this.longitude, other.longitude);
            }
        }
    }

    public int hashCode() {
        return this.latitude.hashCode() * 31 + this.longitude.hashCode();
    }

    public String toString() {
        // Five decimals in the default locale: 40.7128 and -74.006 print as 40.71280, -74.00600.
        return String.format("%.5f, %.5f", this.latitude.toDegrees().getValue(), this.longitude.toDegrees().getValue());
    }

}
