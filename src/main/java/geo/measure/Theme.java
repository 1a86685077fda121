/*
 * Three theme constants; entries wraps values() in declaration order.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Theme {
    SYSTEM,
    LIGHT,
    DARK;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
