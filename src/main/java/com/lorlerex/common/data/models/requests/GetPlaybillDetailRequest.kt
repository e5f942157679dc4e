/*
 * Request body whose properties Jackson maps to the JSON keys in their @JsonProperty annotations;
 * the key IDType begins with two capitals, matching the property name.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryDynamicRecmContent
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only playbillID is required; the optional Int, Boolean, String and QueryDynamicRecmContent
 * fields all default to null.
 */
data class GetPlaybillDetailRequest(
    @JsonProperty(value = "playbillID") val playbillID: String,
    @JsonProperty(value = "IDType") val IDType: Int? = null,
    @JsonProperty(value = "filterType") val filterType: Int? = null,
    @JsonProperty(value = "queryDynamicRecmContent") val queryDynamicRecmContent: QueryDynamicRecmContent? = null,
    @JsonProperty(value = "channelNamespace") val channelNamespace: String? = null,
    @JsonProperty(value = "isReturnAllMedia") val isReturnAllMedia: Boolean? = null,
    @JsonProperty(value = "extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
