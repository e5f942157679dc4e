/*
 * Request body that pairs a product ID with its price objects and builds on the shared request
 * base.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.PriceObject
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * productId and priceObjects are required, and extensionFields defaults to null so callers may
 * leave it out.
 */
data class AddAlacarteContentsRequest(
    @param:JsonProperty("productId")
    val productId: String,
    @param:JsonProperty("priceObjects")
    val priceObjects: List<PriceObject>,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
