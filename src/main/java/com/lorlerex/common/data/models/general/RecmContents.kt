/*
 * A recommendation result carrying a total count, a content type string and optional lists of
 * VODs, channels or channel playbills, plus a strategy name and extension parameters.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class RecmContents (
    /** total Content 总数 */
    @JsonProperty("total")
    val total: Int,

    /** Type of the recommended content */
    @JsonProperty("recmContentType")
    val recmContentType: String,

    @JsonProperty("recmVODs")
    val recmVODs: List<VOD>? = null,

    @JsonProperty("recmChannels")
    val recmChannels: List<Channel>? = null,

    @JsonProperty("recmPrograms")
    val recmPrograms: List<ChannelPlaybill>? = null,

    @JsonProperty("strategyName")
    val strategyName: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
