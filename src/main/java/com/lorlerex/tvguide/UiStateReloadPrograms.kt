/*
 * Selects the first channel and reloads its programs the same way onSelectChannel does, but
 * without the delay, then clears isFirstLoad.
 */
package com.lorlerex.tvguide

import com.lorlerex.common.extensions.isHuaweiModel

fun TvGuideViewModel.reloadPrograms() {
    with(uiState.value) {
        // channels must not be empty here, since first() throws otherwise.
        selectedChannel.value = channels.first()
            if (isHuaweiModel()) {
                playableList.clear()
                epg.value?.channelProgram?.get(selectedChannel.value.id)?.forEach {
                    playableList.add(it.program)
                }
            } else {

                getPrograms(
                    selectedChannel.value,
                    shownDate.value - 7
                )
            }
        isFirstLoad.value = false
    }
}
