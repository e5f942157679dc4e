/*
 * Collects the repository's downloaded-data flow for as long as it runs, skipping null emissions
 * and handing each value to a DownloadListCollector for the view model.
 */
package com.lorlerex.downloads.view

import kotlinx.coroutines.flow.filterNotNull

class DownloadsObserverBlock(private val viewModel: DownloadsViewModel) {
    suspend fun run() {
        viewModel.downloadsRepository.getDownloadedDataFlow().filterNotNull().collect(DownloadListCollector(viewModel))
    }
}
