/*
 * Five coordinate text formats in declaration order; the private entries field wraps values() as a
 * Kotlin EnumEntries list.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoordinatesFormat {
    DECIMAL_DEGREES,
    DEGREES_MINUTES,
    DEGREES_MINUTES_SECONDS,
    UTM,
    MGRS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
