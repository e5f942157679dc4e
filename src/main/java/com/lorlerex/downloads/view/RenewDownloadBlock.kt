/*
 * Renews one playable's download through the view model's downloads repository; any exception is
 * printed and swallowed.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class RenewDownloadBlock(
    private val viewModel: DownloadsViewModel,
    private val playable: Playable,
) {
    suspend fun run() {
        try {
            viewModel.downloadsRepository.renewDownload(playable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
