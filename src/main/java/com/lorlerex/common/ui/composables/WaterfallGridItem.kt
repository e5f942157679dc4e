/*
 * Renders one cell of a paged playable grid as a PlayableCard, passing on the selection state,
 * spacing and click callbacks.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiBrand

@Composable
fun LazyGridItemScope.WaterfallGridItem(
    index: Int,
    pagingItems: LazyPagingItems<Playable>,
    selectedIds: SnapshotStateList<Playable>,
    selectionIndex: Int,
    isSelectionMode: Boolean,
    itemSpacing: Int,
    onItemClick: (Playable) -> Unit,
    onItemLongClick: (Playable) -> Unit
) {
    // Reading by index returns null for a slot not loaded yet, and lets paging know which position
    // is displayed.
    val playable = pagingItems[index]

    // Items that are not loaded yet are left empty
    if (playable != null) {

        val isHuawei = isHuaweiBrand()
        // isTablet comes from the Huawei brand check. The same itemSpacing goes to all four sides
        // inside the outer 4dp padding. The short click is wrapped to pass this playable, while
        // onItemLongClick is handed over as is.
        PlayableCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            playable = playable,
            selectedIds = selectedIds,
            selectionIndex = selectionIndex,
            isTablet = isHuawei,
            isSelectionMode = isSelectionMode,
            topPadding = itemSpacing,
            endPadding = itemSpacing,
            bottomPadding = itemSpacing,
            startPadding = itemSpacing,
            onShortClick = {
                onItemClick(playable)
            },
            onLongClick = onItemLongClick
        )
    }
}
