/*
 * Jackson-mapped price object with a required ID and integer type code, plus an optional content
 * type and optional VOD, channel and playbill payloads that default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceObjectDetail(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("type") val type: Int,
    @JsonProperty("contentType") val contentType: String? = null,
    @JsonProperty("VOD") val VOD: VOD? = null,
    @JsonProperty("channel") val channel: Channel? = null,
    @JsonProperty("playbill") val playbill: Playbill? = null
)
