/*
 * Maps an index to a key by passing both the index and the item at that index to the given key
 * function.
 */
package com.lorlerex.details.view.composables.mobile.antenna.tabs

import com.lorlerex.common.data.models.Playable

class SuggestedKeyByIndex(
    private val key: (Int, Playable) -> Any,
    private val items: List<Playable>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
