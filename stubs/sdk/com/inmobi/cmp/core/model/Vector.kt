// Stand-in for the consent SDK's (InMobi Choice CMP, not served) consent vector: one-based ids, each
// accepted or not. The app stores it as JSON (Gson) and reads the accepted ids, the highest id and
// each entry.
package com.inmobi.cmp.core.model

class Vector {
    private val bitMap: MutableMap<Int, Boolean> = sortedMapOf()

    /** The highest id held, 0 when empty. */
    val maxId: Int
        get() = bitMap.keys.maxOrNull() ?: 0

    fun getAcceptedItems(): Set<Int> = bitMap.filterValues { it }.keys

    /** Calls action with each id and whether it is accepted, in id order. */
    fun forEach(action: (Int, Boolean) -> Unit) {
        bitMap.toSortedMap().forEach { (id, accepted) -> action(id, accepted) }
    }
}
