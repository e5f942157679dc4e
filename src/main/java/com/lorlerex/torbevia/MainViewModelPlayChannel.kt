/*
 * Starts live playback of a playable's channel. It resolves a channel id, fetches that channel's
 * current playbill entry, and stores the entry and LIVE on the playback controller before
 * requesting the stream. Failures become MainErrorState actions.
 */
package com.lorlerex.torbevia

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.api.repositoriesimpl.PlaybillListRepositoryImpl
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream
import logging.AppLogger

suspend fun MainViewModel.playChannel(
    playable: Playable?,
    onSuccess: () -> Unit
) {
    try {
        // Falls back from channelId to channel.id; a null playable or both ids missing throws, and
        // the catch below handles it.
        val channelId = playable?.channelId ?: playable?.channel?.id
            ?: throw IllegalStateException("No Channel ID found.")

        val fetchResult = (playbillListRepository as PlaybillListRepositoryImpl).getCurrentPlaybillOfChannel(channelId)

        //set playable for which we're playing
        (videoRepository as PlaybackController).currentPlayable = fetchResult
        (videoRepository as PlaybackController).playType = PlayType.LIVE
        // Stream errors are reported through the error handler as MainErrorState.
        videoRepository.requestStream(channelId, null, null, null, null, onSuccess, {
            sendAction(MainErrorState(it ?: IllegalStateException("Stream request failed.")))
        })
    } catch (e: Exception) {
        AppLogger.d(e)
        sendAction(MainErrorState(e))
    }
}
