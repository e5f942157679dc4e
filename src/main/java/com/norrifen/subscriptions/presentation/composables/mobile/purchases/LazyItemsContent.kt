/*
 * Fills a lazy list with one product row per entry of a snapshot list, passing each row its index
 * and a shared click callback. An instance is itself the list builder, so it can be handed
 * straight to a lazy list's content parameter. Every entry must be a ProductItemUI.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.ProductItemUI

internal class LazyItemsContent(
    private val items: SnapshotStateList<Any>,
    private val callback: (Any) -> Unit, val switchIndex: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        // All three branches build the same rows, so switchIndex does not change the output.
        when (switchIndex) {
            0 -> {
                // With a null key, rows are tracked by position; the content type is the entry
                // itself.
                lazy.items(
                    items.size,
                    null,
                    { index -> items[index] }
                ) { index ->
                    val product = items[index] as ProductItemUI

                    // The cast above throws ClassCastException on any entry that is not a
                    // ProductItemUI.
                    ProductItemsLazy(product, index, callback)
                }
            }

            1 -> {
                lazy.items(items.size, null, { index -> items[index] }
                ) { index ->
                    val product = items[index] as ProductItemUI
                    ProductItemsLazy(
                        product,
                        index,
                        callback
                    )
                }
            }

            else -> {
                lazy.items(items.size, null,
                    { index -> items[index] }) { index ->
                    val product = items[index] as ProductItemUI
                    ProductItemsLazy(
                        product,
                        index,
                        callback
                    )
                }
            }
        }
    }
}
