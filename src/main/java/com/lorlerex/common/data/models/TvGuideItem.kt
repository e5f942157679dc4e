/*
 * Guide data: a channel list plus a map from String keys to lists of Playable schedules.
 */
package com.lorlerex.common.data.models

data class TvGuideItem(
    val channels: List<ChannelSimple>,
    val channelProgram: Map<String, List<CyneRenSchedule<Playable>>>
)
