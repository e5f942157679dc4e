/*
 * Reloads the channel list and then starts fetching current programs in the background, with a
 * loading toggle around the channel fetch only.
 */
package com.lorlerex.live.view

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun LiveViewModel.fetchAllChannels() {
    setState(LiveToggleState(true))
    try {
        // The list is cleared first, so a failed fetch leaves it empty.
        state.value.channelsList.clear()
        state.value.channelsList.addAll(allChannelsUseCase.repository.fetchAllChannels())

        // The program fetch is a separate coroutine, so the toggle turns off without waiting for
        // it, and its errors are only printed.
        viewModelScope.launch {
            try {
                fetchProgramsForAllChannels()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        setState(LiveToggleState(false))
    }
}
