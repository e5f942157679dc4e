/*
 * Request body whose properties Jackson maps to the JSON keys named in each @JsonProperty
 * annotation; the key subServicePaytype keeps its own casing, unlike servicePayType.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subscriptionKey, productId and servicePayType have no default and must be supplied; every other
 * field, including the Float amount, defaults to null.
 */
data class GetPayResultRequest(
    @JsonProperty(value = "merchantId") val merchantId: String? = null,
    @JsonProperty(value = "merchantTranId") val merchantTranId: String? = null,
    @JsonProperty(value = "signature") val signature: String? = null,
    @JsonProperty(value = "subscriptionKey") val subscriptionKey: String,
    @JsonProperty(value = "amount") val amount: Float? = null,
    @JsonProperty(value = "productId") val productId: String,
    @JsonProperty(value = "servicePayType") val servicePayType: Int,
    @JsonProperty(value = "subServicePaytype") val subServicePaytype: Int? = null,
    @JsonProperty(value = "extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
