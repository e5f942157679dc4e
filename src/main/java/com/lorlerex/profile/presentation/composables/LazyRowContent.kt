/*
 * A function object used as LazyListScope content. It emits one lazy item per element of items and
 * hands each one to indexedLazyItemContent together with the shared selection, expansion, focus
 * and pending-state holders.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LazyRowContent(
    val items: List<Any?>,
    val spacing: Float,
    val itemContent: (Any?) -> Unit,
    val scope: CoroutineScope,
    val selection: MutableState<Any?>,
    val expanded: MutableState<Boolean?>,
    val focusedIndex: MutableIntState,
    val pendingState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so items are identified by their position in the list.
        lazyListScope.items(items) { item ->
            indexedLazyItemContent(item, items, spacing, itemContent, scope, selection, expanded, focusedIndex, pendingState)
        }
    }
}
