/*
 * Fills a lazy list with playable items, or with a single placeholder item when the list is empty.
 * kind selects between two variants that differ only in the accessor indices, the mode passed to
 * PlayableItemsIndexedContent and the placeholder content. Any non-zero kind takes the second
 * variant.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import antenna.ListItemAccessor
import com.lorlerex.player.view.composables.tablet.TabletComposableSingletons

class ChannelListBuilder(
    private val items: List<Any?>,
    private val selectedItems: SnapshotStateList<Any?>,
    private val enabled: Boolean,
    private val onClick: Function2<*, *, *>,
    private val onSelect: Function1<*, *>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // With kind 0, IndexedLambda.instance is the empty placeholder. Any other value, for
        // example 1 or 5, falls to else and uses the tablet tab-label lambda.
        when (kind) {
            0 -> {
                val entries = items
                if (entries.isNotEmpty()) {
                    val keyGen = androidx.compose.ui.text.f_2(11)
                    // One content object is built per invoke and shared by all rows. Each row
                    // calls it with its own item scope and index.
                    val content = PlayableItemsIndexedContent(entries, selectedItems, enabled, onClick, onSelect, 0)
                    // The row count is entries.size. The two ListItemAccessor values fill the key
                    // and content-type parameters, and both read from the same entries list.
                    lazyListScope.items(
                        entries.size,
                        ListItemAccessor(keyGen, entries, 5),
                        ListItemAccessor(entries, 6),
                    ) { index -> content(this, index) }
                } else {
                    // An empty list still gets exactly one item, so the lazy list is never left
                    // blank.
                    lazyListScope.item(content = IndexedLambda.instance)
                }
            }
            else -> {
                val entries = items
                if (entries.isNotEmpty()) {
                    val keyGen = androidx.compose.ui.text.f_2(11)
                    val content = PlayableItemsIndexedContent(entries, selectedItems, enabled, onClick, onSelect, 1)
                    lazyListScope.items(
                        entries.size,
                        ListItemAccessor(keyGen, entries, 8),
                        ListItemAccessor(entries, 9),
                    ) { index -> content(this, index) }
                } else {
                    lazyListScope.item(content = TabletComposableSingletons.tabLabelLambda)
                }
            }
        }
    }
}
