/*
 * Adds one grid cell per item currently known to the paging source, and each cell reads its own
 * item by index. Selection state and both click callbacks are handed through unchanged.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer

/**
 * Renders the list of items in a paged grid.
 */
fun LazyGridScope.PagedGridContent(
    items: LazyPagingItems<Playable>,
    itemList: SnapshotStateList<Playable>,
    count: Int,
    enabled: Boolean,
    headerContent: (Playable) -> Unit,
    footerContent: (Playable) -> Unit,
) {
    // The spacing is 12 unless isHuaweiManufacturer() is true, in which case it is 0.
    val itemSpacing = if (!isHuaweiManufacturer()) 12 else 0
    // The number of cells comes from items.itemCount and not from count. count is passed as
    // selectionIndex, headerContent as the click handler and footerContent as the long-click
    // handler.
    items(count = items.itemCount) { index ->
        WaterfallGridItem(
            index = index,
            pagingItems = items,
            selectedIds = itemList,
            selectionIndex = count,
            isSelectionMode = enabled,
            itemSpacing = itemSpacing,
            onItemClick = headerContent,
            onItemLongClick = footerContent
        )
    }
}
