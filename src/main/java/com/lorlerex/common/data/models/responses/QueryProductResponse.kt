/*
 * Decodes a product query reply, with Jackson reading countTotal and productList by their
 * @JsonProperty keys.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Product
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable, so callers must guard each.
 */
data class QueryProductResponse(
    @JsonProperty("countTotal") val countTotal: Int?,
    @JsonProperty("productList") val productList: List<Product>?
): BaseResponse()
