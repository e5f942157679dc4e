/*
 * Gets the paged downloads flow from the repository and dispatches it to the view model as a
 * PagedItemsAction; if getting the flow throws, the exception is printed and dispatched as an
 * ErrorResult instead.
 */
package com.lorlerex.downloads.view



class FetchMyDownloadsPaginatedBlock(private val viewModel: DownloadsViewModel) {
    suspend fun run() {
        try {
            val flow = viewModel.downloadsRepository.getPagedDownloads()
            viewModel.dispatch(PagedItemsAction(flow))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.dispatch(ErrorResult(e))
        }
    }
}
