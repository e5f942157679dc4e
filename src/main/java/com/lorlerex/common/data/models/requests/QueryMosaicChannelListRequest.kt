/*
 * Request body mapped to JSON by @JsonProperty; constructing it needs count and offset, while
 * mosaicChannelID and extensionFields may be left out and stay null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryMosaicChannelListRequest (
    @JsonProperty("mosaicChannelID")
    val mosaicChannelID: String? = null,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
