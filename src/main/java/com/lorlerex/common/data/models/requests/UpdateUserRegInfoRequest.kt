/*
 * Request body for a registration info change, serialized by Jackson with JSON keys equal to the
 * property names, verfiyCode spelling included.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * loginName, msgType and newValue are required; the other fields default to null.
 */
data class UpdateUserRegInfoRequest(
    @JsonProperty("loginName") val loginName: String,
    @JsonProperty("subnetId") val subnetId: String? = null,
    @JsonProperty("verfiyCode") val verfiyCode: String? = null,
    @JsonProperty("msgType") val msgType: Int,
    @JsonProperty("newValue") val newValue: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
