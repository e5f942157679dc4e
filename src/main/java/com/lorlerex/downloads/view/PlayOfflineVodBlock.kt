/*
 * Copies the playable with its own media id and reads the view model's video repository inside a
 * try block; any exception thrown there is printed and then passed to onError.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class PlayOfflineVodBlock(
    private val viewModel: DownloadsViewModel,
    private val playable: Playable,
    private val onSuccess: () -> Unit,
    private val onError: ((Exception) -> Unit),
) {
    fun run(){
        try {
            val mediaSourcePlayable = playable.copy(mediaId = playable.mediaId)
            viewModel.videoRepository
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(e)
        }
    }
}
