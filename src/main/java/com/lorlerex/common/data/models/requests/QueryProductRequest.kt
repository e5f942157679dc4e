/*
 * Defines the JSON body for product queries, where only queryType is required and every other
 * field defaults to null, so callers set just what a query needs. The two is-prefixed String
 * fields put their annotation on the getter, which Kotlin names isMain() and
 * isEnableOnlinePurchase().
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryProductRequest(

    @JsonProperty("queryType")
    val queryType: String,

    @JsonProperty("productIds")
    val productIds: List<String>? = null,

    @JsonProperty("productType")
    val productType: String? = null,

    @JsonProperty("count")
    val count: Int? = null,

    @JsonProperty("offset")
    val offset: Int? = null,

    @get:JsonProperty("isMain")
    val isMain: String? = null,

    @get:JsonProperty("isEnableOnlinePurchase")
    val isEnableOnlinePurchase: String? = null

) : BaseRequest()
