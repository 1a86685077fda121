/*
 * Names the north or south half of the globe for UTM positions, printing as the single letters N
 * and S.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public enum Hemisphere {
    NORTH,
    SOUTH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * Only the printed form changes; name() and valueOf still use NORTH and SOUTH, so parsing the
     * printed letter with valueOf fails.
     */
    public String toString() {
        String label;
        switch (this) {
            case NORTH:
                label = "N";
                break;
            case SOUTH:
                label = "S";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }

}
