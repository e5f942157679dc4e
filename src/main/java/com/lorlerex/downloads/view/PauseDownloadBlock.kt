/*
 * Pauses one playable's download through the view model's downloads repository; any exception is
 * printed and not rethrown.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class PauseDownloadBlock(
    private val viewModel: DownloadsViewModel,
    private val playable: Playable,
) {
    suspend fun run() {
        try {
            viewModel.downloadsRepository.pauseDownload(playable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
