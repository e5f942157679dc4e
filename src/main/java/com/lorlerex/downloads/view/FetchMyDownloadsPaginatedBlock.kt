package com.lorlerex.downloads.view

import com.lorlerex.common.repositories.getDownloadedDataFlow

class FetchMyDownloadsPaginatedBlock(private val viewModel: DownloadsViewModel) {
    suspend fun run() {
        try {
            val flow = getDownloadedDataFlow()
            viewModel.onAction(PagedItemsAction(flow))
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures reach the view model as ErrorResult, not just the log.
            viewModel.onAction(ErrorResult(e))
        }
    }
}
