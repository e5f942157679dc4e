package com.lorlerex.downloads.view

import androidx.paging.PagingData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects playables and adds DownloadsCallback to adapter. The load state listener is added each time
 * the fragment reaches the STARTED state and removed when it leaves it.
 */
internal suspend fun BaseDownloadsFragment.collectPlayables(playablesFlow: Flow<PagingData<Any>>) {
    val callback = DownloadsCallback(this, 0)
    try {
        // Adds the listener on every pass through the STARTED state.
        downloadsViewModelLazy.addLoadStateListener(callback)
        // collectLatest cancels the previous submit on each new emission.
        playablesFlow.collectLatest { data -> submitPagingData(data) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures are only printed; collection restarts on the next STARTED pass.
        e.printStackTrace()
    } finally {
        downloadsViewModelLazy.removeLoadStateListener(callback)
    }
}
