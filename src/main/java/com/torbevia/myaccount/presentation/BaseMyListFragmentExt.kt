/*
 * Extensions on BaseMyListFragment that push bookmark paging data into pagingFlow and expose the
 * delete-dialog action.
 */
package com.torbevia.myaccount.presentation

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun BaseMyListFragment.handleBookmarkData(
    it: Flow<PagingData<Playable>>
) {
    try {
        lifecycleScope.launch {
            // cachedIn scopes the paging cache to this coroutine, and each newer page set replaces
            // the last one in pagingFlow.
            it.cachedIn(this).collectLatest { pagingData ->
                @Suppress("UNCHECKED_CAST") pagingFlow.value = pagingData as PagingData<Any>
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns a reference to showDeleteDialog without calling it.
 */
internal fun BaseMyListFragment.noItemsToDeleteAction() = this::showDeleteDialog
