/*
 * Handles a channel pick. A pick equal to the current selection is ignored; any other pick records
 * an index, forwards the pick and requests a scroll.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lorlerex.common.data.models.ChannelSimple

class ChannelSelectHandler(
    val selectedChannel: MutableState<ChannelSimple?>,
    val selectedIndex: MutableIntState,
    val channels: List<ChannelSimple>,
    val onChannelSelected: (ChannelSimple) -> Unit,
    val pendingScroll: MutableState<Boolean>,
    val channel: ChannelSimple
) : (ChannelSimple) -> Unit {
    override fun invoke(newSelectedChannel: ChannelSimple) {
        if (selectedChannel.value != newSelectedChannel) {
            // The index comes from the constructor's channel, not the argument, and is -1 if that
            // channel is absent from channels.
            selectedIndex.intValue = channels.indexOf(channel)
            onChannelSelected(newSelectedChannel)
            pendingScroll.value = true
        }
    }
}
