package com.lorlerex.downloads.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Method that observes and collects playables and submit to adapter
 * */
suspend fun BaseDownloadsFragment.handlePlayables(playablesFlow: Flow<PagingData<Any>>) {
    // The block is cancelled below STARTED and rerun on each return, restarting collection.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectPlayables(playablesFlow)
    }
}
