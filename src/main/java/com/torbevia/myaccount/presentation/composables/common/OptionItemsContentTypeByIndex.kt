package com.torbevia.myaccount.presentation.composables.common

import com.lorlerex.common.data.models.OptionItem

// Looks up the content type of the option item at the given index.
public class OptionItemsContentTypeByIndex(
    private val contentType: OptionItemsContentType,
    private val items: ArrayList<OptionItem>
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? {
        // The ArrayList is indexed first, so a bad index throws before contentType runs.
        return contentType(items[index])
    }
}
