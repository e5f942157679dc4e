/*
 * Reacts to each new view state by reporting its error, clearing the selections and swapping the
 * paged-items collection.
 */
package com.lorlerex.downloads.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DownloadsDataObserver(private val fragment: BaseDownloadsFragment) : Observer<DownloadsViewState> {
    private var dataJob: Job? = null
    override fun onChanged(state: DownloadsViewState) {
        fragment.handleError(state.error)
        fragment.downloadsViewModelLazy.stateCache.clear()
        // Cancelling the previous job first keeps only one flow feeding the list at a time.
        dataJob?.cancel()
        dataJob = fragment.lifecycleScope.launch { state.pagedItems.collectLatest { fragment.handleData(it) } }
    }

}
