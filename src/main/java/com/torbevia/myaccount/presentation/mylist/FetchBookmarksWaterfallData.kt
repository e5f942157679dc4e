/*
 * Builds a Paging 3 flow of bookmarks for targetGroupId and hands it to the UI state through
 * PagedItemsLoaded, reporting errors as ErrorAction.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.launch
import com.lorlerex.api.data.datasource.BookmarksPagingDataSource

fun MyListViewModel.fetchBookmarksWaterfallData() = viewModelScope.launch {
    try {
        val repository = bookmarksWaterfallPaging.repository
        // Pager page size and the source limit share vodWaterfallLimit.
        val source = Pager(
            config = PagingConfig(
                pageSize = repository.vodWaterfallLimit
            ),
            pagingSourceFactory = { BookmarksPagingDataSource(repository.cytaApi, repository.channelRepository, repository.vodWaterfallLimit, targetGroupId) }
        ).flow
        // Update the UI State
        dispatch(PagedItemsLoaded(pagedItems = source))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorAction(error = e))
    }
}
