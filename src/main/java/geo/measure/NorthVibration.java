/*
 * ON and OFF constants, with entries wrapping values() in order.
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NorthVibration {
    ON,
    OFF;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
