/*
 * Starts a stream for one playable through requestStreamWithLock on the view model's video
 * repository, forwarding the success and error callbacks.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStreamWithLock

class PlayVideoBlock(
    private val viewModel: DownloadsViewModel,
    private val playable: Playable,
    private val onSuccess: () -> Unit,
    private val onError: ((Exception) -> Unit),
) {
    suspend fun run(){
        try {
            // A null error is replaced with IllegalStateException, so onError always gets an
            // Exception; exceptions thrown by this call itself are only printed.
            viewModel.videoRepository.requestStreamWithLock(playable = playable, onSuccess = onSuccess, onError = { onError(it ?: IllegalStateException()) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
