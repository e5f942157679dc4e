/*
 * Models a subscription query reply whose JSON "products" key holds Subscription entries,
 * alongside a total and extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscription
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property is named products but holds Subscription elements, and the annotation binds it to
 * the "products" key; total is nullable here, unlike in QueryRecmVODListResponse.
 */
data class QuerySubscriptionResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("products") val products: List<Subscription>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
