/*
 * Scrolls the lazy list, with animation, to the selected index.
 */
package com.lorlerex.search.presentation.composables.tablet.huawei

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState


suspend fun categoryRowScrollEffect(
    lazyListState: LazyListState,
    selectedItemIndex: MutableIntState,
) {
    // Negative indices are skipped, so the list stays where it is.
    if (selectedItemIndex.intValue >= 0) {
        lazyListState.animateScrollToItem(selectedItemIndex.intValue)
    }
}
