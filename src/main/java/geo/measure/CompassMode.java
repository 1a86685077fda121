/*
 * Two constants for the north reference; entries wraps values() as a Kotlin EnumEntries list.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CompassMode {
    MAGNETIC_NORTH,
    TRUE_NORTH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
