package com.lorlerex.downloads.view

class DownloadsObserverBlock(private val viewModel: DownloadsViewModel) {
    suspend fun run() {
        // Suspends while collecting, and every emission is handed to DownloadListCollector.
        kotlinx.coroutines.flow.j_2.n(viewModel.downloadsRepository.downloadsStateFlow).collect(DownloadListCollector(viewModel))
    }
}
