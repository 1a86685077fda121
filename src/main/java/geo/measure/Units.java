package geo.measure;

import enums.EntryList;
import enums.EntryLists;

public enum Units {
    IMPERIAL,
    METRIC;

    private static final EntryList entries = EntryLists.of(values());

    /**
     * Returns the list built once from values(), in declaration order.
     */
    public static EntryList getEntries() {
        return entries;
    }

}
