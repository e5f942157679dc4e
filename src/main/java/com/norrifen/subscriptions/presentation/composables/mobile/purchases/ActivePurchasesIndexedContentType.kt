/*
 * Finds the content type for a list position by reading that item from the shared snapshot list
 * and passing it to ActivePurchasesContentType.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorlerex.common.data.models.ui.ProductItemUI

class ActivePurchasesIndexedContentType(
    private val contentType: ActivePurchasesContentType,
    private val items: SnapshotStateList<ProductItemUI>
) : (Int) -> Any? {
    /**
     * An index past the end of items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
