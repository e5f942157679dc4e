/*
 * Animates the lazy list so the selected item is centred horizontally, and falls back to the first
 * item when no index is selected.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.lorlerex.common.ui.extensions.animateScrollToItemCenterHorizontal

suspend fun scrollToSelectedIndex(lazyListState: LazyListState, selectedIndex: MutableState<Int?>) {
    val indexToScroll = selectedIndex.value ?: 0
    lazyListState.animateScrollToItemCenterHorizontal(indexToScroll)
}
