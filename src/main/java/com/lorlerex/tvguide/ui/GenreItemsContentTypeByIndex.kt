package com.lorlerex.tvguide.ui

import com.lorlerex.common.data.models.ui.GenreItemUI

// Looks up the content type of the genre item at the given index.
public class GenreItemsContentTypeByIndex(
    private val contentType: GenreItemsContentType,
    private val items: List<GenreItemUI>
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? {
        // The index is resolved first, so an out-of-range index throws before contentType runs.
        return contentType(items[index])
    }
}
