/*
 * Builds a paged flow of live sports items for one mode, with 50 items per page, and caches it in
 * the view model scope.
 */
package com.lorlerex.live.view

import com.lorlerex.api.data.datasource.LiveSportsPagingDataSource

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.launch

fun LiveSportsViewModel.fetchPagingData(mode: Int) {
    viewModelScope.launch {
        try {
            val liveTvRepository = pagingUseCase.repository

            // Each assignment replaces the previous flow. The factory gives every new paging
            // source the same API, repository, page size of 50 and mode.
            flow =
                Pager(
                    config = PagingConfig(pageSize = 50),
                    pagingSourceFactory = {
                        LiveSportsPagingDataSource(liveTvRepository.cytaApi, 50, liveTvRepository.channelRepository, mode)
                    }
                )
                    .flow
                    .cachedIn(viewModelScope)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure leaves flow unchanged and reports LiveFailure.
            setState(LiveFailure(e))
        }
    }
}
