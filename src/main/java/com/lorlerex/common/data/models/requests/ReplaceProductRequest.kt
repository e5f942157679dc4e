package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.SubscribedProduct
import com.lorlerex.common.data.models.general.UnsubscribedProduct
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request to replace a subscription with another one
 */
data class ReplaceProductRequest(
    @JsonProperty(value = "unsubscribedProduct")
    var unsubscribedProduct: UnsubscribedProduct, // Product to unsubscribe
    @JsonProperty(value = "subscribedProduct")
    var subscribedProduct: SubscribedProduct, // Product to be subscribed
)
