package com.lorlerex.live.view

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.launch

/**
 * Each invalidation builds a fresh LivePagingSource from the factory, because Paging never reuses
 * a source once it has been invalidated. Pages load 50 at a time.
 */
fun LiveSportsViewModel.fetchPagingData(mode: Int) {
    viewModelScope.launch {
        try {
            val liveTvRepository = pagingUseCase.repository

            flow =
                Pager(
                    config = PagingConfig(pageSize = 50),
                    pagingSourceFactory = {
                        LivePagingSource(liveTvRepository, mode)
                    }
                )
                    .flow
                    .cachedIn(viewModelScope)
        } catch (e: Exception) {
            e.printStackTrace()
            setState(LiveFailure(e))
        }
    }
}
