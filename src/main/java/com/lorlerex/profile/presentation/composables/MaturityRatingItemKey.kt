package com.lorlerex.profile.presentation.composables

// Content type lookup: reads the item at the index, but reports no content type.
class MaturityRatingItemKey(private val items: List<String>) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
