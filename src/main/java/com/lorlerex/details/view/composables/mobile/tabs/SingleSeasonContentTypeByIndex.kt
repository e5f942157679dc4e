/*
 * Maps an index to a content type by applying the given contentType function to the item at that
 * index.
 */
package com.lorlerex.details.view.composables.mobile.tabs

import com.lorlerex.common.data.models.Playable

class SingleSeasonContentTypeByIndex(
    private val contentType: (Any) -> Any?,
    private val items: List<Playable>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
