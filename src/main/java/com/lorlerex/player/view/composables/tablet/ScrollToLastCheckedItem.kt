/*
 * Scrolls a lazy list with animation to the row of the most recently checked playable, and falls
 * back to the first row.
 */
package com.lorlerex.player.view.composables.tablet

import androidx.compose.foundation.lazy.LazyListState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.animateScrollToItemTopVertical

suspend fun scrollToLastCheckedItem(miniEpgList: List<Playable>, lazyListState: LazyListState, listOfCheckedItems: List<Playable>) {
    if (miniEpgList.isNotEmpty()) {
        // listOfCheckedItems must not be empty here, because last() throws on an empty list.
        var index = miniEpgList.indexOf(listOfCheckedItems.last())
        // indexOf gives -1 when the item is absent, which becomes row 0.
        if (index < 0) index = 0
        lazyListState.animateScrollToItemTopVertical(index)
    }
}
