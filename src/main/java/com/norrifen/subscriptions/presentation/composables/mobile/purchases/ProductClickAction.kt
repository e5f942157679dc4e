/*
 * Click handler for one product; switchIndex decides what, if anything, reaches the callback.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import com.lorlerex.common.data.models.ui.ProductItemUI

class ProductClickAction(
    val product: ProductItemUI,
    private val callback: (Any) -> Unit, val switchIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (switchIndex) {
            // For indices 0 through 7 the callback receives the product's playable, and nothing is
            // sent when that is null; index 8 falls to the else branch.
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                product.playable?.let(callback)
            }

            else -> {
                // Only available products that are known to be unsubscribed are forwarded
                if (product.shouldBeAvailable && product.isSubscribed == false) {
                    callback(product)
                }
            }
        }
    }
}
