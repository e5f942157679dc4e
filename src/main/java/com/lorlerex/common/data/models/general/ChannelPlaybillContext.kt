/*
 * Pairs a channel's details with its playbills, kept as a list before, a single current
 * PlaybillLite, and a list after.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four fields default to null, so any part may be absent.
 */
data class ChannelPlaybillContext(
    @param:JsonProperty("channelDetail") val channelDetail: ChannelDetailContext? = null,
    @param:JsonProperty("prePlaybillLites") val prePlaybillLites: List<PlaybillLite>? = null,
    @param:JsonProperty("currentPlaybillLite") val currentPlaybillLite: PlaybillLite? = null,
    @param:JsonProperty("nextPlaybillLites") val nextPlaybillLites: List<PlaybillLite>? = null,
)
