package geo.measure;

import enums.EntryList;
import enums.EntryLists;

import kotlin.NoWhenBranchMatchedException;

public enum Hemisphere {
    NORTH,
    SOUTH;

    private static final EntryList entries = EntryLists.of(values());

    /**
     * One-letter label matching the N/S codes used for UTM hemispheres.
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
