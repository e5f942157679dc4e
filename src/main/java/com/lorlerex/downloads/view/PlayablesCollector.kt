package com.lorlerex.downloads.view

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects playables and adds DownloadsCallback to adapter. The same load state listener is added again
 * each time the fragment reaches the STARTED state.
 */
internal suspend fun BaseDownloadsFragment.collectPlayables(playablesFlow: Flow<PagingData<Any>>) {
    try {
        // Adds the listener on every pass through the STARTED state.
        downloadsViewModelLazy.addLoadStateListener(DownloadsCallback(this, 0))
        // collectLatest cancels the previous submit on each new emission.
        playablesFlow.collectLatest { data -> submitPagingData(data) }
    } catch (e: Exception) {
        // Failures are only printed; collection restarts on the next STARTED pass.
        e.printStackTrace()
    }
}
