/*
 * Finds the content type for a position by reading that option from a plain list and passing it to
 * MyAccountContentType.
 */
package com.torbevia.myaccount.presentation.composables.mobile

import com.lorlerex.common.data.models.OptionItem

class MyAccountIndexedContentType(
    private val contentType: MyAccountContentType,
    private val items: List<OptionItem>
) : (Int) -> Any? {
    /**
     * An index past the end of items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
