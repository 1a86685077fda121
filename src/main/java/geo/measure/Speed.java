/*
 * Holds a speed in km/h, m/s or mi/h and converts it to km/h or mi/h with fixed factors, returning
 * the same instance when the unit already matches. Equality and hashing compare number and unit
 * exactly, so 10 m/s and 36 km/h are not equal. toString picks a hard-coded pattern per unit that
 * matches the format string each unit constant holds.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public final class Speed {
    
    private final double value;
    private final SpeedUnit unit;

    public Speed(double value, SpeedUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public final double getValue() {
        return this.value;
    }

    public final Speed toKilometersPerHour() {
        Speed speed;
        switch (this.unit) {
            case KILOMETERS_PER_HOUR:
                speed = this;
                break;
            case METERS_PER_SECOND:
                // 10 m/s gives 36 km/h; 60 mi/h gives 96.5604 km/h.
                speed = new Speed(this.value * 3.6, SpeedUnit.KILOMETERS_PER_HOUR);
                break;
            case MILES_PER_HOUR:
                speed = new Speed(this.value * 1.60934, SpeedUnit.KILOMETERS_PER_HOUR);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return speed;
    }

    public final Speed toMilesPerHour() {
        Speed speed;
        switch (this.unit) {
            case KILOMETERS_PER_HOUR:
                // The factors are rounded, so round trips drift: 60 mi/h to km/h and back yields
                // about 59.99983 mi/h. 10 m/s gives 22.36936 mi/h.
                speed = new Speed(this.value * 0.621371, SpeedUnit.MILES_PER_HOUR);
                break;
            case METERS_PER_SECOND:
                speed = new Speed(this.value * 2.236936, SpeedUnit.MILES_PER_HOUR);
                break;
            case MILES_PER_HOUR:
                speed = this;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return speed;
    }

    public enum SpeedUnit {
        KILOMETERS_PER_HOUR {
            private final String format = "%,f km/h";
        },
        METERS_PER_SECOND {
            private final String format = "%,f m/s";
        },
        MILES_PER_HOUR {
            private final String format = "%,f mi/h";
        };

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Speed)) {
            return false;
        } else {
            Speed other = (Speed) object;
            // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, consistent
            // with Double.hashCode below.
            if (Double.compare(this.value, other.value) != 0) {
                return false;
            }
            return this.unit == other.unit;
        }
    }

    public int hashCode() {
        return Double.hashCode(this.value) * 31 + this.unit.hashCode();
    }

    public String toString() {
        String formatted;
        switch (this.unit) {
            case KILOMETERS_PER_HOUR:
                // Default-locale grouping with six decimals, e.g. 1234.5 km/h prints as
                // 1,234.500000 km/h.
                formatted = String.format("%,f km/h", this.value);
                break;
            case METERS_PER_SECOND:
                formatted = String.format("%,f m/s", this.value);
                break;
            case MILES_PER_HOUR:
                formatted = String.format("%,f mi/h", this.value);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return formatted;
    }

}
