/*
 * Loads the TV guide for a time window into UI state. It then finds the program playing now on the
 * session's current channel. If that program's start time differs from the shown playable, it
 * switches both the UI state and the session to that program and keeps the existing channel id.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SessionState
import com.lorlerex.api.repositoriesimpl.FetchChannelProgramBlock
import com.lorlerex.common.data.models.TvGuideItem
import kotlinx.coroutines.coroutineScope

import org.threeten.bp.ZonedDateTime

internal class FetchChannelsProgramTask(
    private val viewModel: PlayerViewModel,
    private val from: ZonedDateTime,
    private val to: ZonedDateTime
) {
    suspend operator fun invoke() {
        try {
            val tvGuideItem = viewModel.uiState.value.tvGuideItem
            // coroutineScope suspends until the block and any child coroutines it starts have
            // finished, so the list is complete before it is stored.
            val list = coroutineScope { FetchChannelProgramBlock(viewModel.channelRepository as ChannelRepositoryImpl, from, to)(this) }
            tvGuideItem.value = list
            val currentChannelProgram = (viewModel.uiState.value.tvGuideItem.value as TvGuideItem?)?.channelProgram?.get((viewModel.videoRepository as SessionState).currentPlayable?.channel?.id)
            // Returns early when the guide is null, there is no current channel, or no program has
            // isPlayingNow set to true.
            val program = currentChannelProgram?.firstOrNull { it.program?.isPlayingNow == true }?.program ?: return
            // Start times are compared so that a program already on screen is not assigned again.
            if (viewModel.uiState.value.playable.value?.startTime != program.startTime) {
                val playableState = viewModel.uiState.value.playable
                val current = viewModel.uiState.value.playable.value
                // The copy keeps the channel id of the previously shown playable, which is null if
                // nothing was shown.
                playableState.value = program.copy(channelId = current?.channelId)
                (viewModel.videoRepository as SessionState).currentPlayable = program.copy(channelId = viewModel.uiState.value.playable.value?.channelId)
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
