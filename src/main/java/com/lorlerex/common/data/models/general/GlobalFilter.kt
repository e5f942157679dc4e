/*
 * Holds a filter that Jackson reads from JSON keys matching its property names; every field except
 * dimension may be absent and defaults to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalFilter(
    @JsonProperty(value = "channelNamespace")
    val channelNamespace: String? = null,
    @JsonProperty(value = "definitions")
    val definitions: List<Int>? = null,
    @JsonProperty(value = "fps")
    val fps: Float? = null,
    @JsonProperty(value = "videoCodecs")
    val videoCodecs: List<String>? = null,
    @JsonProperty(value = "dimension")
    val dimension: List<Int>
)
