package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Information of channel and playbill.
 * @property channelDetail Basic information of channel.
 * @property playbillCount The number of channel's playbill.
 * @property playbillLites Basic information of playbill.
 */
data class ChannelPlaybill(
    @param:JsonProperty("channelDetail") val channelDetail: ChannelDetailLight? = null,
    @param:JsonProperty("playbillCount") val playbillCount: Int? = null,
    @param:JsonProperty("playbillLites") val playbillLites: List<PlaybillLite>? = null,
)
