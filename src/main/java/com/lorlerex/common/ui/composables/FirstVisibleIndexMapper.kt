/*
 * Turns each emitted list of visible lazy-list items into the index of its first entry, and
 * forwards null when the list is empty.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

class FirstVisibleIndexMapper(
    private val upstream: FlowCollector<Int?>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        upstream.emit(value.firstOrNull()?.index)
    }
}
