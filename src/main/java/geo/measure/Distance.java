/*
 * Holds a length in feet or meters and converts between them with fixed factors, returning the
 * same instance when the unit already matches. Equality and hashing compare the stored number and
 * unit exactly, so a length and its converted form are not equal. Each unit constant supplies the
 * format string that toString applies.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public final class Distance {

    private final double value;
    private final DistanceUnit unit;

    public Distance(double value, DistanceUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public final double getValue() {
        return this.value;
    }

    public final Distance toFeet() {
        Distance distance;
        switch (this.unit) {
            case FEET:
                distance = this;
                break;
            case METERS:
                // 100 m becomes 328.084 ft; converting that back with 0.3048 gives 100.0000032 m,
                // not exactly 100, because both factors are rounded.
                distance = new Distance(this.value * 3.28084, DistanceUnit.FEET);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return distance;
    }

    public final Distance toMeters() {
        Distance distance;
        switch (this.unit) {
            case FEET:
                distance = new Distance(this.value * 0.3048, DistanceUnit.METERS);
                break;
            case METERS:
                distance = this;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return distance;
    }

    public final boolean isFinite() {
        // False for positive or negative infinity and for NaN.
        return !Double.isInfinite(this.value) && !Double.isNaN(this.value);
    }

    public final boolean isNegative() {
        // -0.0 and NaN are not negative, since comparing either with 0 is false.
        return this.value < 0;
    }

    public enum DistanceUnit {
        FEET {
            private final String format = "%,f ft";

            public String getFormat() {
                return this.format;
            }
        },
        METERS {
            private final String format = "%,f m";

            public String getFormat() {
                return this.format;
            }
        };

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public abstract String getFormat();

    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Distance)) {
            return false;
        } else {
            Distance other = (Distance) object;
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
        // Grouped, six-decimal output in the default locale, for example 1234.5 meters as
        // 1,234.500000 m.
        return String.format(this.unit.getFormat(), this.value);
    }


}
