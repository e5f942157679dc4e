package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

/**
 * Suspending, so it must be called from a coroutine such as lifecycleScope.
 */
suspend fun DetailsFragment.executeDownloadTask(itemsToDownload: List<Playable>) {
    // Each item goes to the download service through DetailsActionHandler2 (kind 0); the key is left to the
    // stream's answer (empty here), and a failure is shown as the screen's error.
    itemsToDownload.forEach { DetailsActionHandler2(this, it, { e: Any? -> handleError(e as? Throwable) }, 0).invoke("") }
}
