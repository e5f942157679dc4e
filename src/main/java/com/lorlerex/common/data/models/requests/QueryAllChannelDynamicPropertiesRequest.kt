/*
 * Carries request fields, each under its named JSON key; isReturnAllMedia defaults to false rather
 * than null, unlike the other optional fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryAllChannelDynamicPropertiesRequest(
    @JsonProperty("channelNamespace") val channelNamespace: String? = null,
    @get:JsonProperty("isReturnAllMedia") val isReturnAllMedia: Boolean? = false,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
