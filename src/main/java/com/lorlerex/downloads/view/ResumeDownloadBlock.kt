/*
 * Resumes one playable's download through the view model's downloads repository; any exception is
 * printed and swallowed, so callers never see a failure.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class ResumeDownloadBlock(
    private val viewModel: DownloadsViewModel,
    private val playable: Playable,
) {
    suspend fun run() {
        try {
            viewModel.downloadsRepository.resumeDownload(playable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
