/*
 * Subscribes to a product with the given pin and coupon and reports the outcome to the listener as
 * a SubscriptionStatusItem.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI

internal suspend fun DetailsViewModel.executeProductPayment(
    product: ProductItemUI,
    pin: String?,
    coupon: String?,
    playable: Playable,
    listener: (SubscriptionStatusItem) -> Unit
) {
    try {
        subscriptionRepository.subscribeToProductForDetailsEvent(product, pin, coupon)
        // The listener hears success only when the subscribe call returns without throwing;
        // otherwise it gets the exception instead.
        listener(SubscriptionStatusItem(GeneralSuccess, null))
    } catch (e: Exception) {
        listener(SubscriptionStatusItem(null, e))
    }
}
