/*
 * Creates a Paging 3 flow of my-list items sized by vodWaterfallLimit and publishes it to the UI
 * state via PagedItemsLoaded.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lorlerex.api.data.datasource.MyListPagingDataSource
import kotlinx.coroutines.launch

fun MyListViewModel.fetchMyListPaginated() = viewModelScope.launch {
    try {
        val repository = myListWaterfallPaging.repository
        val source = Pager(
            config = PagingConfig(
                pageSize = repository.vodWaterfallLimit,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { MyListPagingDataSource(repository.cytaApi, repository.vodWaterfallLimit) }
        ).flow
        // Update the UI State
        dispatch(PagedItemsLoaded(pagedItems = source))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorAction(error = e))
    }
}
