/*
 * Exposes a nullable list of UI product items for subscriptions.
 */
package com.lorlerex.common.data.models.entities

import com.lorlerex.common.data.models.ui.ProductItemUI

interface SubscriptionModel {
    val subscriptionsInfo: List<ProductItemUI>?
}
