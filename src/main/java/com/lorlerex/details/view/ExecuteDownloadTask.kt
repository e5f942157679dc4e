package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

/**
 * Suspending, so it must be called from a coroutine such as lifecycleScope.
 */
suspend fun DetailsFragment.executeDownloadTask(itemsToDownload: List<Playable>) {
    viewModel.downloadsRepository.javaClass
}
