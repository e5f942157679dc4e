package com.lorlerex.ondemand.view

import androidx.compose.foundation.lazy.i
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import kotlinx.coroutines.launch

/**
 * Sets the playable and play type on the controller before the coroutine starts. The cast throws
 * ClassCastException if videoRepository is not a PlaybackController.
 */
fun OnDemandViewModel.playAsset(playable: Playable, onPlaybackError: (Throwable) -> Unit, onPlaybackSuccess: () -> Unit) {
    val controller = videoRepository as PlaybackController
    controller.currentPlayable = playable
    // ERT programs and channels are played live, everything else as VOD
    controller.playType =
        if (playable.type != ItemType.ERT_PROGRAM && playable.type != ItemType.ERT_CHANNEL) PlayType.VOD
        else PlayType.LIVE
    viewModelScope.launch {
    try {
        if ((videoRepository as PlaybackController).playType == PlayType.LIVE) {
            // Live streams are requested by the channel id when the item has one
            val id = playable.channel?.id ?: playable.id
            videoRepository.requestStream(
                id,
                playable,
                onSuccess = { onPlaybackSuccess() },
                onError = { onPlaybackError(it) }
            )
        } else {
            videoRepository.requestStreamWithLock(
                playable,
                null,
                null,
                false,
                onSuccess = i(this@playAsset, playable, 10, onPlaybackSuccess),
                onError = { onPlaybackError(it) }
            )
        }
    } catch (e: Exception) {
        // Exceptions thrown by the request go to the same onPlaybackError callback as reported
        // playback failures.
        e.printStackTrace()
        onPlaybackError(e)
    }
    }
}
