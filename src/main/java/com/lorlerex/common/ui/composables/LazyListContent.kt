/*
 * Adds a list's entries to a LazyListScope when invoked, which lets an instance be passed as
 * LazyColumn content. kind selects one branch; each branch pairs a ListItemAccessor for content
 * types with a LazyItemRenderer that forwards to itemContent, using its own fixed numbers. Values
 * 0 to 3 each have a branch, and every other kind shares the else branch.
 */
package com.lorlerex.common.ui.composables

import app.appbar.composableSlot
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import antenna.ListItemAccessor
import antenna.LazyItemRenderer

// Each kind is a separate list, with its own content types and item renderer
class LazyListContent(
    val items: List<*>,
    val kind: Int,
    val itemContent: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Every branch registers items.size entries, so an empty list adds nothing. Keys are null,
     * which leaves Compose to key entries by position.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            when(kind) {
                // Example: kind 1 with 4 entries registers 4 items typed through
                // ListItemAccessor(items, 18) and rendered through LazyItemRenderer(items, 3,
                // itemContent).
                1 -> {
                    items(count = items.size, key = null, contentType = ListItemAccessor(items, 18), itemContent = composableSlot<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, LazyItemRenderer(items, 3, itemContent))))
                }
                2 -> {
                    items(count = items.size, key = null, contentType = ListItemAccessor(items, 17), itemContent = composableSlot<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, LazyItemRenderer(items, 2, itemContent))))
                }
                3 -> {
                    // This branch alone uses a different key for composableLambdaInstance; the
                    // other branches share 802480018.
                    items(count = items.size, key = null, contentType = ListItemAccessor(items, 20), itemContent = composableSlot<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(2039820996, true, LazyItemRenderer(items, 4, itemContent))))
                }
                0 -> {
                    items(count = items.size, key = null, contentType = ListItemAccessor(items, 2), itemContent = composableSlot<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, LazyItemRenderer(items, 1, itemContent))))
                }
                else -> {
                    items(count = items.size, key = null, contentType = ListItemAccessor(items, 22), itemContent = composableSlot<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, LazyItemRenderer(items, 5, itemContent))))
                }
            }
        }
    }
}
