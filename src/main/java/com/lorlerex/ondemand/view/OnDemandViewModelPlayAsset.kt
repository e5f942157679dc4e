package com.lorlerex.ondemand.view

import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import kotlinx.coroutines.launch

/**
 * Sets the playable and play type on the controller before the coroutine starts. The cast throws
 * ClassCastException if videoRepository is not a VideoController.
 */
fun OnDemandViewModel.playAsset(playable: Playable, onPlaybackError: (Throwable?) -> Any?, onPlaybackSuccess: () -> Any?) {
    val controller = videoRepository as VideoController
    controller.currentPlayable = playable
    // ERT programs and channels are played live, everything else as VOD
    controller.playType =
        if (playable.type != ItemType.ERT_PROGRAM && playable.type != ItemType.ERT_CHANNEL) PlayType.VOD
        else PlayType.LIVE
    viewModelScope.launch {
    try {
        if ((videoRepository as VideoController).playType == PlayType.LIVE) {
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
                onSuccess = { onPlaybackSuccess() },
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
