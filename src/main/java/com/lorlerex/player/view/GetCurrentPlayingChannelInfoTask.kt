/*
 * Releases all ExoPlayers, then builds a Playable for a channel from the current playbill entry,
 * loaded on the IO dispatcher, and the channel's stored details. The result is delivered through a
 * CompletableDeferred.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SessionState
import com.lorlerex.common.data.models.Playable

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetCurrentPlayingChannelInfoTask(
    private val viewModel: PlayerViewModel,
    private val channelId: String,
    private val result: CompletableDeferred<Playable?>
) {
    suspend operator fun invoke() {
        try {
            (viewModel.videoRepository as SessionState).releaseAllExoPlayers()
            val info = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao.getChannelById(
                channelId
            )?.toChannel()
            val playable = withContext(Dispatchers.IO) {
                ChannelPlayableLoader(viewModel, channelId).invoke()
            }?.copy(channel = info)
            // Completes with null when the loader finds no playbill entry; a missing channel row
            // only leaves channel null.
            result.complete(playable)
        } catch (t: Exception) {
            // A failure is handed to whoever awaits the deferred instead of being thrown here.
            result.completeExceptionally(t)
        }
    }
}
