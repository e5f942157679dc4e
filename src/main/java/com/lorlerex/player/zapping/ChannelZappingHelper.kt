/*
 * Keeps the "now playing" program for live channel zapping up to date. updateNowProgramsIfNeeded
 * is the entry point: it launches in the lifecycle scope and refreshes only once the stored end
 * time has passed. A refresh rebuilds the inherited channelsWithNowPrograms list and records the
 * earliest end time among the current programs. It then finds the channel being played by id, sets
 * that channel's program as the controller's current playable, and pushes the channel to an
 * ErtLiveTvTitleUpdater when one is installed.
 */
package com.lorlerex.player.zapping

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.titles.ErtLiveTvTitleUpdater
import com.lorlerex.common.data.models.ui.SimpleChannelWithNowProgramsUI
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.player.view.PlayerParentFragment
import helpers.BaseZappingHelper
import logging.AppLogger
import kotlinx.coroutines.launch

class ChannelZappingHelper(
    private val videoRepository: VideoRepository,
    private val channelRepository: ChannelRepository,
    private val lifecycleOwner: LifecycleOwner,
    fragment: PlayerParentFragment
) : BaseZappingHelper(5) {

    /**
     * This is the earliest end time of the current programs. Null means unknown, which makes the
     * next check refresh.
     */
    private var nowProgramsEndMillis: Long? = null

    private suspend fun updateNowPrograms() {
        // The value is cleared first, so an empty list leaves it null and the next call refreshes
        // again.
        nowProgramsEndMillis = null

        // The repository implementation supplies no now programs, so the list is emptied
        channelRepository as ChannelRepositoryImpl
        channelsWithNowPrograms = emptyList<SimpleChannelWithNowProgramsUI>()

        val nowPrograms = channelsWithNowPrograms?.map { it.nowPlayable } ?: emptyList()

        // The first program is always taken. Each later one replaces the value only if it ends no
        // earlier than it starts and earlier than the value kept so far. For example, end times
        // 100, 80 and 90 keep 100, then 80, then 80.
        for (program in nowPrograms) {
            val endTime = program.endTimeMillis()
            if (nowProgramsEndMillis == null || 
                (endTime >= program.startTimeMillis() && endTime < (nowProgramsEndMillis ?: 0L))) {
                nowProgramsEndMillis = endTime
            }
        }

        val currentChannelIndex = findCurrentChannelIndex()
        // An index of -1 makes getOrNull return null, so a channel that is not found clears the
        // current playable.
        val currentProgram = channelsWithNowPrograms?.getOrNull(currentChannelIndex)?.nowPlayable
        
        (videoRepository as PlaybackController).currentPlayable = currentProgram

        val titleUpdater = (videoRepository as PlaybackController).getPlayerVars(0).titleUpdater
        // Only this updater type receives the channel and a title refresh; other types are left
        // untouched.
        if (titleUpdater is ErtLiveTvTitleUpdater) {
            val channel = channelsWithNowPrograms?.getOrNull(findCurrentChannelIndex())
            titleUpdater.channel = channel
            titleUpdater.updateTitleIfNeeded()
        }

        AppLogger.d("Update now programs: $currentProgram")
    }

    private fun findCurrentChannelIndex(): Int {
        // Returns -1 when the list is null; otherwise it returns the first position whose channel
        // id equals the current playable's channel id.
        val channels = channelsWithNowPrograms?.map { it.channelSimple } ?: return -1

        for (i in channels.indices) {
            if (channels[i]?.id == (videoRepository as PlaybackController).currentPlayable?.channel?.id) {
                return i
            }
        }

        return -1
    }

    fun updateNowProgramsIfNeeded() {
        lifecycleOwner.lifecycleScope.launch {
            val threshold = System.currentTimeMillis()
            // A null end is treated as 0, so it always refreshes. For example, an end of 1000
            // checked at 1500 gives -500 and triggers a refresh.
            if ((nowProgramsEndMillis ?: 0L) - threshold < 0L) {
                updateNowPrograms()
            }
        }
    }
}
