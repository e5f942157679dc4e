/*
 * Suspending pause step, launched by DownloadAction for an item in STATUS_DOWNLOADING.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

suspend fun pauseDownloadTask(fragment: DetailsFragment, playable: Playable) {
    fragment.viewModel.downloadsRepository.javaClass
}
