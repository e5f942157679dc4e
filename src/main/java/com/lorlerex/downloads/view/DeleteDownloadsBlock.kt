/*
 * Deletes the given playables through the view model's downloads repository in one call;
 * exceptions are printed and swallowed, so callers see no failure.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class DeleteDownloadsBlock(
    private val viewModel: DownloadsViewModel,
    private val playableList: List<Playable>,
) {
    suspend fun run() {
        try {
            viewModel.downloadsRepository.deleteDownloads(playableList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
