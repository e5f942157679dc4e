/*
 * Suspends while feeding table paging data into the fragment's adapter, registering a load-state
 * listener before collection starts.
 */
package com.torbevia.myaccount.presentation

import androidx.paging.PagingData
import com.lorlerex.common.data.models.ui.TableItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BaseTableFragment.handleTableData(
    it: Flow<PagingData<TableItemUI>>
) {
    try {
        adapter.addLoadStateListener(TableFragmentCallback(this, 1))
        it.collectLatest { pagingData ->
            adapter.submitData(pagingData)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Rethrown after logging, so the calling coroutine still sees the failure, including
        // cancellation.
        throw e
    }
}
