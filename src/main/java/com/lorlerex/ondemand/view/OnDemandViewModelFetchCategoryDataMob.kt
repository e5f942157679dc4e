/*
 * Builds a paged flow of a category's items and stores it in _playablesFlow, cached in
 * viewModelScope so loaded pages survive while the view model lives. Page size is read from a
 * resource. Only errors raised while building the Pager reach ErrorState here, because pages load
 * later, when the flow is collected.
 */
package com.lorlerex.ondemand.view

import androidx.paging.PagingSource

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.lorlerex.api.repositoriesimpl.PagingSourceFactory
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch

fun OnDemandViewModel.fetchCategoryDataMob(subjectId: String) {
    viewModelScope.launch {

    try {
        val repository = onDemandPagingCategoryUseCase.repository
        // Page size comes from the waterfall limit resource
        val limit = onDemandPagingCategoryUseCase.context.resources.getInteger(R.integer.vod_waterfall_limit)
        val flow = Pager<Int, Any>(
            PagingConfig(limit),
            pagingSourceFactory = { PagingSourceFactory(limit, 0, repository, subjectId)() as PagingSource<Int, Any> }
        ).flow
        _playablesFlow = flow.cachedIn(viewModelScope)
    } catch (e: Exception) {
        e.printStackTrace()
        setState(ErrorState(e))
    }

    }
}
