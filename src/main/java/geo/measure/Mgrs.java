/*
 * Holds an MGRS position as zone designator, 100 km square and easting/northing distances, and
 * checks it at construction by rebuilding the spaced MGRS string and parsing it with the grids
 * library. The parsed reference is kept and is what toLatLon reads, while toUtm goes through that
 * LatLon, so UTM results are null near the poles. Equality, hashing and toString use only the four
 * given parts.
 */
package geo.measure;

import grids.MgrsReference;

import java.util.Objects;

public final class Mgrs implements Coordinate {
    
    private final String zoneDesignator;
    private final String squareId;
    private final Distance easting;
    private final Distance northing;
    private final MgrsReference reference;

    public static final Companion companion = new Companion();


    public Mgrs(String gridZoneDesignator, String gridSquareID, Distance easting, Distance northing) {
        this.zoneDesignator = gridZoneDesignator;
        this.squareId = gridSquareID;
        this.easting = easting;
        this.northing = northing;

        try {
            // Infinite, NaN and negative distances are rejected before formatting; -0.0 passes
            // because it is not below zero.
            if (!easting.isFinite() || easting.isNegative()) {
                throw new IllegalArgumentException("Invalid easting: " + easting);
            }

            if (!northing.isFinite() || northing.isNegative()) {
                throw new IllegalArgumentException("Invalid northing: " + northing);
            }

            // Each distance becomes whole meters padded to five digits, so a feet value is
            // converted first: 100 ft becomes 00030.
            String eastingDigits = Mgrs5DigitFormatKt.formatFiveDigits(easting);
            String northingDigits = Mgrs5DigitFormatKt.formatFiveDigits(northing);
            String coordinates = gridZoneDesignator + " " + gridSquareID + " " + eastingDigits + " " + northingDigits;

            // Any IllegalArgumentException raised from here, NumberFormatException included, is
            // caught below and thrown again with all four parts in the message and the original as
            // its cause.
            this.reference = MgrsReference.Companion.parse(coordinates);
        } catch (IllegalArgumentException exception) {
            // The parts as given: toString would round a NaN easting or northing and throw.
            String message = "Invalid MGRS coordinates: " + gridZoneDesignator + " " + gridSquareID + " " + easting + " " + northing;
            throw new IllegalArgumentException(message, exception);
        }
    }
    
    public Mgrs toMgrs() {
        return this;
    }

    public GridPosition toUtm() {
        return this.toLatLon().toUtm();
    }

    public LatLon toLatLon() {
        // A new LatLon is built on each call from the parsed reference's degree values.
        return new LatLon(AngleConversionsKt.toAngle(this.reference.getLatitude()), AngleConversionsKt.toAngle(this.reference.getLongitude()));
    }

    public final Distance getEasting() {
        return this.easting;
    }

    public final String getSquareId() {
        return this.squareId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Mgrs)) {
            return false;
        } else {
            Mgrs other = (Mgrs) object;
            if (!Objects.equals(this.zoneDesignator, other.zoneDesignator)) {
                return false;
            } else if (!Objects.equals(this.squareId, other.squareId)) {
                return false;
            } else if (!Objects.equals(this.easting, other.easting)) {
                return false;
            } else {
                return Objects.equals(this.northing, other.northing);
            }
        }
    }

    public final String getZoneDesignator() {
        return this.zoneDesignator;
    }

    public final Distance getNorthing() {
        return this.northing;
    }

    public int hashCode() {
        int result = this.zoneDesignator.hashCode();
        result = 31 * result + this.squareId.hashCode();
        result = 31 * result + this.easting.hashCode();
        return 31 * result + this.northing.hashCode();
    }

    public String toString() {
        String eastingDigits = Mgrs5DigitFormatKt.formatFiveDigits(this.easting);
        String northingDigits = Mgrs5DigitFormatKt.formatFiveDigits(this.northing);
        // Joins the parts without spaces: 18S, UJ, 23480 m and 6470 m give 18SUJ2348006470.
        // Fractional meters are rounded here, so this string need not describe an equal Mgrs.
        return this.zoneDesignator + this.squareId + eastingDigits + northingDigits;
    }

    public static final class Companion {

        private Companion() {
        }
        
    }
    
}
