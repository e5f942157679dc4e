/*
 * Jackson maps one JSON ad media entry to a type code and content.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class AdMediaInfo(
    @JsonProperty("mediaType")
    val mediaType: Int,
    @JsonProperty("mediaContent")
    val mediaContent: String
)
