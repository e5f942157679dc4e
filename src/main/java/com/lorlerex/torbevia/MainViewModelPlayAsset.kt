/*
 * Requests a stream for a playable. When the playback controller's play type is LIVE, it takes the
 * live path with a channel id and optional PIN; otherwise it takes the locked stream path.
 */
package com.lorlerex.torbevia

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock

suspend fun MainViewModel.playAsset(
    playable: Playable,
    pin: String,
    onError: (Throwable) -> Unit,
    onSuccess: () -> Unit
) {
    try {
        // The play type must already be set on the controller before this call.
        if (((videoRepository as PlaybackController).playType) == PlayType.LIVE) {
            // Prefers channelId, then the channel's id, then the playable's own id; an empty PIN (none asked) is none.
            val channelId = (playable.channelId ?: playable.channel?.id ?: playable.id)
            videoRepository.requestStream(channelId, playable, pin.ifEmpty { null }, null, null, onSuccess) { it?.let(onError) }
        } else {
            videoRepository.requestStreamWithLock(playable, null, null,false,0, onSuccess) { it?.let(onError) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Synchronous exceptions share onError with the reported stream errors.
        onError(e)
    }
}
