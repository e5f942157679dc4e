/*
 * Holder for three HashMaps that are stored as given, not copied, so the maps themselves stay
 * mutable.
 */
package app.metadata;

import java.util.HashMap;

public final class LookupTables {
    public final HashMap firstMap;
    public final HashMap secondMap;
    public final HashMap thirdMap;

    public LookupTables(HashMap firstMap, HashMap secondMap, HashMap thirdMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.thirdMap = thirdMap;
    }
}
