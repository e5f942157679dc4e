/*
 * Gives every purchase item the same null content type, so the list treats all rows as one kind.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import com.lorlerex.common.data.models.ui.ProductItemUI

object ActivePurchasesContentType : (ProductItemUI) -> Any? {
    override fun invoke(item: ProductItemUI): Any? = null  // single-type list
}
