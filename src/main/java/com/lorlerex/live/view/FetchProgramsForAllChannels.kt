package com.lorlerex.live.view

import com.lorlerex.common.data.models.ChannelSimple

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/*
* Fetches the current program of every channel in the list concurrently
* */
suspend fun LiveViewModel.fetchProgramsForAllChannels() {
    // If any channel's request fails, the other requests are cancelled and the exception
    // propagates. playingNowList then stays empty because it was already cleared.
    coroutineScope {
        state.value.playingNowList.clear()
        state.value.playingNowList.addAll(
            (
                state.value.channelsList.map { channelSimple ->
                    async {
                        // awaitAll returns results in the same order as channelsList.
                        currentProgramForChannel(channelSimple as ChannelSimple)
                    }
                }.awaitAll()
            ).flatten()
        )
    }
}
