package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.ui.extensions.shimmerEffect
import cy.com.cyta.cytavisiongo.R

/**
 * The waterfall's loading skeleton: a page of shimmering cards in the grid's columns (programme
 * columns on search, VOD columns otherwise), described by the screen's text for screen readers.
 */
@Composable
fun shimmerSkeletonLoadingShorter(type: WaterfallScreenType?, contentDescription: MutableState<Any?>) {
    val columns = if (type == WaterfallScreenType.SEARCH) integerResource(R.integer.playbill_span_count)
    else integerResource(R.integer.vod_span_count)
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .semantics { this.contentDescription = contentDescription.value?.toString().orEmpty() }
    ) {
        items(columns * 3) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .padding(4.dp)
                    .aspectRatio(if (type == WaterfallScreenType.SEARCH) 16f / 9f else 2f / 3f)
                    .shimmerEffect()
            )
        }
    }
}

/**
 * Follows the loaded items: the grid is expanded once there are items, and the skeleton is taken
 * down whenever the count changes.
 */
suspend fun waterfallContentEffect(items: LazyPagingItems<Any>, expanded: MutableState<Boolean>, loading: MutableState<Boolean>) {
    snapshotFlow { items.itemCount }.collect { count ->
        expanded.value = count > 0
        loading.value = false
    }
}

/**
 * The cards of the waterfall grid (PagedGridContent): a click goes to [onItemClick], a long press
 * to [onItemLongClick]; cards show their selection mark in selection mode. The ratio and
 * orientation are those the grid chose for its cells.
 */
@Suppress("UNCHECKED_CAST")
fun pagedGridContent(
    items: LazyPagingItems<Any>,
    selectedItems: SnapshotStateList<Any>,
    aspectRatioRes: Int,
    isLandscape: Boolean,
    onItemClick: (Playable) -> Unit,
    onItemLongClick: (Playable) -> Unit,
): LazyGridScope.() -> Unit = {
    PagedGridContent(
        items as LazyPagingItems<Playable>,
        selectedItems as SnapshotStateList<Playable>,
        selectedItems.size,
        GlobalState.playerControlsState.value,
        onItemClick,
        onItemLongClick
    )
}
