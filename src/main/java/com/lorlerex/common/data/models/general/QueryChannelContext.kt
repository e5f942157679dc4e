/*
 * Immutable channel query parameters that Jackson maps to and from JSON, each property under a key
 * equal to its name.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only channelNO, preNumber and nextNumber are required; the rest default to null.
 */
data class QueryChannelContext(
    @JsonProperty("channelNO")
    val channelNO: Int,
    @JsonProperty("preNumber")
    val preNumber: Int,
    @JsonProperty("nextNumber")
    val nextNumber: Int,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("channelNamespace")
    val channelNamespace: String? = null,
    @JsonProperty("isReturnAllMedia")
    val isReturnAllMedia: Boolean? = null,
    @JsonProperty("channelFilter")
    val channelFilter: ChannelFilter? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
