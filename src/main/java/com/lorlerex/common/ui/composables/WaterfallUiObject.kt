/*
 * Exposes the waterfall screen composable as an object member that only forwards its arguments.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import kotlinx.coroutines.flow.Flow

/** The waterfall screen under the name the waterfall fragments' compose content calls it by. */
object WaterfallUi {
    /**
     * onDelete is taken third here but passed last to WaterfallScreen, after onItemClick and
     * onEditItem, so callers must follow this signature rather than WaterfallScreen's.
     */
    @Composable
    fun waterfallScreen(
        itemsFlow: Flow<PagingData<Any>>,
        type: WaterfallScreenType?,
        selectedItems: SnapshotStateList<Any>,
        onDelete: () -> Unit,
        onItemClick: (Playable) -> Unit,
        onEditItem: (Playable) -> Unit
    ) = WaterfallScreen(itemsFlow, type, selectedItems, onItemClick, onEditItem, onDelete)
}
