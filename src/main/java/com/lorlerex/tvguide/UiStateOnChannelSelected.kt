/*
 * Marks the channel as selected at once, then after a 100 ms delay refreshes its programs: when
 * isHuaweiModel() holds, playableList is rebuilt from the loaded epg, otherwise getPrograms starts
 * a paged load with shownDate minus 7 as the day.
 */
package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.extensions.isHuaweiModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun TvGuideViewModel.onSelectChannel(channel: ChannelSimple) {
    uiState.value.selectedChannel.value = channel
    viewModelScope.launch {
        delay(100)
        with(uiState.value) {
            if (isHuaweiModel()) {
                playableList.clear()
                epg.value?.channelProgram?.get(channel.id)?.forEach {
                    playableList.add(it.program)
                }
            } else {
                getPrograms(
                    selectedChannel.value,
                    shownDate.value - 7
                )
            }

        }
    }
}
