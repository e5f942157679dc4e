package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI

suspend fun PlayerParentFragment.onEpgError(channelId: String, error: ErrorItemUI) {
    // Read before playback restarts, so both callbacks get the channel that was playing, not
    // channelId.
    val lastChannelId = (uiState.playable.value as Playable?)?.channelId.orEmpty()
    viewModel.setPlayType(PlayType.LIVE)
    (viewModel.videoRepository as PlaybackController).currentPlayable = uiState.playable.value as Playable?
    viewModel.startPlayback(channelId, onRefresh = {
        refreshAction(lastChannelId)
    }, onError = {
        errorHandler(lastChannelId)
    })
    handleError(error)
}
