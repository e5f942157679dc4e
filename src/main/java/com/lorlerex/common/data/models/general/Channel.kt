/*
 * Holds one channel as Jackson reads or writes it in JSON; each property is bound to its key
 * through @JsonProperty, so key spellings such as "ID" and "channelNO" are kept exactly.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only ID has no default; every other property is nullable and defaults to null.
 */
data class Channel(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("rMediaCode") val rMediaCode: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("contentType") val contentType: String? = null,
    @JsonProperty("channelNO") val channelNO: Int? = null,
    @JsonProperty("logo") val logo: ChannelLogo? = null,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("favorite") val favorite: Favorite? = null,
    @JsonProperty("channelSet") val channelSet: PhysicalChannelSet? = null,
    @JsonProperty("currentPlaybill") val currentPlaybill: PlaybillLite? = null,
    @JsonProperty("recmExplain") val recmExplain: String? = null,
    @JsonProperty("locationCopyrights") val locationCopyrights: List<String>? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
    @JsonProperty("isPPV") val isPPV: Boolean? = null
)
