package com.lorlerex.details.view.composables.mobile.antenna.tabs

import com.lorlerex.common.data.models.Playable

/**
 * Gives null for every index, so all items share one content type.
 */
class SuggestedNoContentType(
    private val items: List<Playable?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // the index is still looked up in the list, but no content type is given
        items[index]
        return null
    }
}
