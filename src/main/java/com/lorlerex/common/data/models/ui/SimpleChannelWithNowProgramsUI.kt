/*
 * Pairs a ChannelSimple, which may be null, with the Playable given as nowPlayable.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable

data class SimpleChannelWithNowProgramsUI(
    val channelSimple: ChannelSimple?,
    val nowPlayable: Playable
)
