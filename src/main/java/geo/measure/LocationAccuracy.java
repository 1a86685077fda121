/*
 * Two constants, VISIBLE and HIDDEN, plus an EnumEntries list built from values().
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationAccuracy {
    VISIBLE,
    HIDDEN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
