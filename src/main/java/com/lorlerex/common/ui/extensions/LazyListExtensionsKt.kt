package com.lorlerex.common.ui.extensions

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Smoothly performs a scroll to a list item index at the horizontally centered position on screen.
 *
 * - Attempts to directly compute the centered scroll offset if the item is already visible.
 * - If the item is not visible, it scrolls to an approximate position first, then re-computes
 *   the centered position for accurate alignment.
 *
 * Note: The "centered" position is calculated based on the LazyList viewport width and item size.
 */
suspend fun LazyListState.animateScrollToItemCenterHorizontal(index: Int) {
    val offset = layoutInfo.getCenteredScrollOffset(index)
    if (offset != null) {
        animateScrollToItem(index, offset)
    } else {
        // Scroll once to bring the item into view, then recompute and animate
        scrollToItem(index)
        // If the item is still not among the visible items, the list stays at the jump position
        // with no animation.
        layoutInfo.getCenteredScrollOffset(index)?.let {
            animateScrollToItem(index, it)
        }
    }
}


/**
 * Smoothly performs a scroll to a list item index at the vertically top position on screen.
 *
 * - Attempts to directly compute the top scroll offset if the item is already visible.
 * - If the item is not visible, it scrolls to an approximate position first, then re-computes
 *   the top position for accurate alignment.
 *
 * Note: The "top" position is the start of the content area, just after the content padding before it.
 */
suspend fun LazyListState.animateScrollToItemTopVertical(index: Int) {
    val offset = layoutInfo.getTopScrollOffset(index)
    if (offset != null) {
        animateScrollToItem(index, offset)
    } else {
        // Scroll once to bring the item into view, then recompute and animate
        scrollToItem(index)
        // As above, no visible item means no final animation.
        layoutInfo.getTopScrollOffset(index)?.let {
            animateScrollToItem(index, it)
        }
    }
}

/**
 * Calculates the horizontal scroll offset required to center the item at [index]
 * within the LazyList's current viewport.
 *
 * The offset is negative to move the item inward from the start edge.
 * Returns null if the item is not currently visible.
 */
fun LazyListLayoutInfo.getCenteredScrollOffset(index: Int): Int? {
    // Only items currently laid out in the viewport match. Any other index yields null.
    val itemInfo = visibleItemsInfo.firstOrNull { it.index == index } ?: return null
    // Example: viewport 1080, paddings 40 and 40, item 200 gives -(1080 - 40 - 40 - 200) / 2 =
    // -400, leaving 400 px of content area on each side. Odd remainders truncate toward zero.
    return -(viewportSize.width - beforeContentPadding - afterContentPadding - itemInfo.size) / 2
}

/**
 * Calculates the vertical scroll offset required to align the item at [index]
 * with the top of the LazyList's current viewport.
 *
 * Returns null if the item is not currently visible.
 */
fun LazyListLayoutInfo.getTopScrollOffset(index: Int): Int? {
    val itemInfo = visibleItemsInfo.firstOrNull { it.index == index } ?: return null
    // Example: an item at offset 120 with 16 of leading padding still gives 0, placing it right after the padding.
    return 0
}
