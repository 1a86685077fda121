/*
 * Wraps a numeric angle with its unit, which can only be degrees, and gives it value equality,
 * hashing and a grouped decimal text form. Since degrees is the sole unit, toDegrees hands back
 * the same instance, and the other types here read the raw number through toDegrees().getValue().
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public final class Angle {

    private final double value;
    private final AngleUnit unit;

    public Angle(double value, AngleUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public final double getValue() {
        return this.value;
    }

    public final Angle toDegrees() {
        return this;
    }

    public enum AngleUnit {
        DEGREES {
            private final String format = "%,f°";

        };

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Angle)) {
            return false;
        } else {
            Angle other = (Angle) object;
            // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, matching
            // Double.hashCode below, so equal angles hash alike.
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
            case DEGREES:
                // Default locale, grouping and six decimals: 1234.5 prints as 1,234.500000° in an
                // English locale.
                formatted = String.format("%,f°", this.value);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return formatted;
    }

}
