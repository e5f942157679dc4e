/*
 * Looks up one channel by id on the IO dispatcher and hands it to a waiting caller through a
 * CompletableDeferred, either as a value or as the thrown exception.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetMultiviewChannelTask(
    private val viewModel: PlayerViewModel,
    private val channelId: String,
    private val result: CompletableDeferred<ChannelSimple?>
) {
    suspend operator fun invoke() {
        try {
            val info = withContext(Dispatchers.IO) {
                ChannelSingleLoader(viewModel, channelId).invoke()
            }
            result.complete(info)
        } catch (t: Exception) {
            result.completeExceptionally(t)
        }
    }
}

private class ChannelSingleLoader(
    private val viewModel: PlayerViewModel,
    private val channelId: String
) {
    suspend operator fun invoke(): ChannelSimple {
        // A missing row makes !! throw NullPointerException, which reaches the caller through
        // completeExceptionally, so the deferred never completes with null.
        return (viewModel.channelRepository as ChannelRepositoryImpl).channelDao.getChannelById(
            channelId
        )!!.toChannel()
    }
}
