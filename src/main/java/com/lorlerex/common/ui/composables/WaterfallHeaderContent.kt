/*
 * Shows the waterfall's result grid and publishes a result-count string for the caller.
 * waterfallHeaderContent adapts the caller's Playable callbacks: it turns a null screen type into
 * SEARCH, casts every item passed to the click and checked callbacks to Playable, and treats the
 * contentDescription state as a String state. waterfallVerticalGrid then casts the star-projected
 * lists to Any for WaterfallVerticalGrid. Each composition of the header rewrites the count string
 * before emitting the grid.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState

/** Publishes the result count and shows the waterfall grid. */
class WaterfallHeaderContent( val gridItems: LazyPagingItems<*>,
                              val points: SnapshotStateList<*>,
                              val screenTypeState: WaterfallScreenType,
                              val onItemClick: (Any?) -> Unit,
                              val onItemAction: (Any?) -> Unit,
                              val onAction: () -> Unit,
                              val srNumberStringState: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Written during composition, so it reflects the paging items' current count. With 12
        // items it reads the search-results string followed by ", 12".
        srNumberStringState.value = stringResource(R.string.search_results) + ", " + gridItems.itemCount
        // Called on every composition of the header, before the grid is emitted.
        GlobalState.setSuccessFlag(false)
        // A remembered no-op that ignores its Boolean, so the grid receives the same lambda on
        // every recomposition.
        val onRemoveAutoConnect = remember {
            { _: Boolean -> }
        }
        // When the header is built by waterfallHeaderContent, onAction is its onDelete, and both
        // item callbacks cast their argument to Playable before use.
        waterfallVerticalGrid(
            items = gridItems,
            points = points,
            screenTypeState = screenTypeState,
            onRemoveAutoConnect = onRemoveAutoConnect,
            onItemClick = onItemClick,
            onItemAction = onItemAction,
            onAction = onAction,
        )
    }
}

/** The waterfall grid with this header's callbacks: a card click, a card's selection, the remove button. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun waterfallVerticalGrid(
    items: LazyPagingItems<*>,
    points: SnapshotStateList<*>,
    screenTypeState: WaterfallScreenType,
    onRemoveAutoConnect: (Boolean) -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemAction: (Any?) -> Unit,
    onAction: () -> Unit,
) = WaterfallVerticalGrid(
    items as LazyPagingItems<Any>,
    points as SnapshotStateList<Any>,
    screenTypeState,
    onRemoveAutoConnect,
    { onItemClick(it) },
    { onItemAction(it) },
    onAction
)

/** The waterfall's header and grid, shown inside its AnimatedVisibility; a screen of no type shows the search kind. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnimatedVisibilityScope.waterfallHeaderContent(
    items: LazyPagingItems<Any>,
    selectedItems: SnapshotStateList<Any>,
    type: WaterfallScreenType?,
    onClickListener: (Playable) -> Unit,
    onCheckedChanged: (Playable) -> Unit,
    onDelete: () -> Unit,
    contentDescription: MutableState<Any?>,
) = WaterfallHeaderContent(
    items,
    selectedItems,
    type ?: WaterfallScreenType.SEARCH,
    { onClickListener(it as Playable) },
    { onCheckedChanged(it as Playable) },
    onDelete,
    contentDescription as MutableState<String>
)(this)
