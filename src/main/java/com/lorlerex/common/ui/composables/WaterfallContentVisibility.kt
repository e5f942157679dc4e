/*
 * Sets two opposite visibility flags from the paging item count: the list shows with at least one
 * item, and the message shows otherwise.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.Playable

fun updateWaterfallContentVisibility(
    items: LazyPagingItems<Playable>,
    isListVisible: MutableState<Boolean>,
    isMessageVisible: MutableState<Boolean>
) {
    isListVisible.value = items.itemCount > 0
    isMessageVisible.value = items.itemCount <= 0
}
