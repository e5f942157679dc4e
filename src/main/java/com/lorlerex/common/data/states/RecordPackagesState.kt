/*
 * Sealed states for a user's package subscriptions: the none and partial cases carry the available
 * packages, and the partial case also carries the current product.
 */
package com.lorlerex.common.data.states

import com.lorlerex.common.data.models.ui.ProductItemUI

sealed class RecordPackagesState {
    object NoSubscriptionsFound : RecordPackagesState()
    object SubscribedToAll : RecordPackagesState()
    class SubscribedToNone(val availablePackages: List<ProductItemUI>) : RecordPackagesState()
    class SubscribedToSome(
        val availablePackages: List<ProductItemUI>,
        val currentProduct: ProductItemUI
    ) : RecordPackagesState()
}
