package com.torbevia.myaccount.presentation

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.torbevia.myaccount.presentation.mylist.MyListViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Observer of a my-list screen's state (my list, bookmarks): its error goes to handleError, and
 * each page of its paged items to the waterfall's pagingFlow.
 */
class MyListFragmentCallback(private val fragment: BaseMyListFragment) : Observer<Any?> {
    private var pagingJob: Job? = null

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val state = value as MyListViewState
        fragment.handleError(state.error)
        pagingJob?.cancel()
        pagingJob = fragment.lifecycleScope.launch {
            state.pagedItems.collectLatest { fragment.pagingFlow.value = it as PagingData<Any> }
        }
    }
}
