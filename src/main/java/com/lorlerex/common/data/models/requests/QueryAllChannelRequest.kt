/*
 * Holds request fields under fixed JSON keys; each defaults to null, so no argument is required.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryAllChannelRequest(
    @JsonProperty("channelNamespace") val channelNamespace: String? = null,
    @get:JsonProperty("isReturnAllMedia") val isReturnAllMedia: Boolean? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
