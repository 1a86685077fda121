/*
 * Two-value choice between imperial and metric, exposing its constants as a Kotlin EnumEntries
 * list built once from values().
 */
package geo.measure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Units {
    IMPERIAL,
    METRIC;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
