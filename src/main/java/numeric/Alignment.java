/*
 * Defines three alignment choices and caches their Kotlin enum entries list.
 */
package numeric;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Alignment {
    LEFT,
    RIGHT,
    CENTER;

    private static final EnumEntries<Alignment> entries = EnumEntriesKt.enumEntries(values());
}
