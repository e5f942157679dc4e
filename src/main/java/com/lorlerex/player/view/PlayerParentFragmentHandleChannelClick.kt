/*
 * Handles a channel chosen in the player's channel list. A programme that is not current stops
 * multiview and navigates to the player screen for it. A current programme on a different channel
 * switches live playback in place. Selecting the channel already playing only closes the EPG.
 */
package com.lorlerex.player.view

import androidx.navigation.fragment.findNavController
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateWithPopUpToInclusive
import cy.com.cyta.cytavisiongo.R

/**
 * Function to handle channel selection/click events.
 * Updates the selected channel state and initiates playback or navigation based on the current state.
 *
 * @param playable The clicked playable; nothing more is done when it is null
 */
suspend fun PlayerParentFragment.handleChannelClick(playable: Playable?) {

    // The selection is recorded before the null check, so a null click clears it.
    uiState.selectedChannelId.value = playable?.channelId

    playable ?: return

    if (!playable.isCurrent()) {
        stopMultiviewChannels()
        findNavController().navigateWithPopUpToInclusive(
            R.id.playerParentFragment,
            PlayerNavDirections(playable)
        )
    } else {
        isFirstLoad = playable.isFillProgram

        // On both sides of the comparison, the id comes from channelId or falls back to the nested
        // channel's id.
        val requestedChannelId = playable.channelId ?: playable.channel?.id
        val currentChannelId = uiState.playable.value?.let { it.channelId ?: it.channel?.id }

        if (playable.isCurrent() && requestedChannelId != currentChannelId) {
            viewModel.setPlayType(PlayType.LIVE)
            (viewModel.videoRepository as PlaybackController).currentPlayable = playable

            // Only when the manufacturer check passes is the playable itself passed to
            // startPlayback.
            val playableToStart = if (isHuaweiManufacturer()) playable else null

            requestedChannelId?.let {
                viewModel.startPlayback(
                    channelId = it,
                    playableToStart = playableToStart,
                    onRefresh = PlayerRefreshAction(this, it, 0),
                    onError = PlayerErrorHandler(this, it, 0)
                )
            }
        } else {
            setEpgVisible(false, true)
        }
    }
    setEpgVisible(false, true)
}
