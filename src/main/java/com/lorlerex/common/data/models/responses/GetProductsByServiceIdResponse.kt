/*
 * Holds a response whose JSON "productlist" array is read into a non-nullable list of ProductOld
 * entries.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ProductOld
import com.fasterxml.jackson.annotation.JsonProperty

data class GetProductsByServiceIdResponse(
    @JsonProperty("productlist") val productlist: List<ProductOld>
) : BaseResponse()
