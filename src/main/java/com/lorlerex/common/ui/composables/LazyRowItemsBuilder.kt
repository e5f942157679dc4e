/*
 * Supplies the content of a lazy row with one item per element of items. Items are keyed by
 * ListItemAccessor and typed by ListContentTypeLambda. Each is drawn by PlayableListItemContent,
 * which gets its index plus the shared color, modifier, listeners and title.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import antenna.ListItemAccessor
import handlers.HeaderListener
import listing.ListContentTypeLambda

class LazyRowItemsBuilder(val items: List<Any>, private val backgroundColor: Long,
                          private val modifier: Modifier,
                          private val headerListener: HeaderListener,
                          private val clickListener: (Any?, Any?) -> Boolean,
                          private val title: String) : (Any) -> Unit{
    override fun invoke(lazyListScope: Any){
        // The argument must be a LazyListScope or the cast throws, so this is only usable as a
        // lazy list's content lambda.
        with(lazyListScope as LazyListScope) {
            items(items.size, ListItemAccessor(androidx.compose.ui.text.f_2(8), items, 5),
                ListContentTypeLambda(items, 1)){ index: Int ->
                PlayableListItemContent(
                    items,backgroundColor,modifier,headerListener,clickListener,title,
                    index
                )
            }
        }
    }
}
