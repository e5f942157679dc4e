/*
 * Request body for customised configuration entries, chosen by a required query type and
 * optionally by key, device model, language and standard.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * queryType is the only field without a default. isFuzzyQuery is an Int rather than a Boolean and
 * is sent exactly as given.
 */
data class QueryCustomizeConfigRequest(
    @JsonProperty("key") val key: String? = null,
    @JsonProperty("queryType") val queryType: String,
    @JsonProperty("isFuzzyQuery") val isFuzzyQuery: Int? = null,
    @JsonProperty("deviceModel") val deviceModel: String? = null,
    @JsonProperty("language") val language: String? = null,
    @JsonProperty("standard") val standard: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): BaseRequest()
