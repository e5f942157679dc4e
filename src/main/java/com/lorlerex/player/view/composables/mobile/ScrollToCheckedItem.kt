/*
 * Scrolls the list to the first checked item, falling back to index 0 when that item is not in
 * miniEpgList.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyListState

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.animateScrollToItemTopVertical

internal suspend fun scrollToCheckedItem(
    miniEpgList: List<Playable>,
    lazyListState: LazyListState,
    listOfCheckedItems: List<Playable>,
) {
    if (miniEpgList.isNotEmpty()) {
        // first() throws when listOfCheckedItems is empty, and indexOf matches by equals.
        val indexOf = miniEpgList.indexOf(listOfCheckedItems.first())
        lazyListState.animateScrollToItemTopVertical(if (indexOf < 0) 0 else indexOf)
    }
}
