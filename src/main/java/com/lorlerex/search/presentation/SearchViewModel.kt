package com.lorlerex.search.presentation

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lorlerex.api.repositoriesimpl.PagingSourceFactory
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.repositories.LockDefaultsProvider
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import mvi.BaseViewModel
import mvi.UiAction
import search.ui.SearchUIState
import usecases.FiltersUseCase
import usecases.GetInfoTextUseCase
import usecases.SearchAutoCompleteUseCase
import usecases.SearchPagingUseCase
import usecases.SearchRecoUseCase
import usecases.SearchRibbonsUseCase
import usecases.SearchUseCase

class SearchViewModel(
    private val filtersUseCase: FiltersUseCase,
    private val searchUseCase: SearchUseCase,
    private val searchPagingUseCase: SearchPagingUseCase,
    searchRibbonsUseCase: SearchRibbonsUseCase,
    searchRecoUseCase: SearchRecoUseCase,
    private val searchAutoCompleteUseCase: SearchAutoCompleteUseCase,
    private val videoRepository: LockDefaultsProvider,
    private val getInfoTextUseCase: GetInfoTextUseCase,
    private val learningActionUseCase: RecommendationsUseCase
    ) : BaseViewModel<UiAction, SearchViewState>(
    viewState = SearchViewState(
        isLoading = true,
        error = null,
        filters = listOf(),
        searchResponse = null,
        searchRibbonsResult = null,
        cachedList = listOf(),
        type = null,
        suggestions = listOf(),

        )
) {

    /**
     * The current value is handed to the paging source when the pager is built, so a reassignment
     * only reaches pagers built afterwards.
     */
    var searchItem: SearchItem = SearchItem()
    private val _uiState = MutableStateFlow(SearchUIState(this::getInfoTextValue))
    val uiState = _uiState.asStateFlow()

    /**
     * Every action but an error clears the loading flag and the error. Filters, response and
     * ribbons also empty cachedList and reset type. An error keeps earlier data.
     */
    override fun reduce(newState: UiAction): SearchViewState {
        // Only SearchAction subtypes may be dispatched; any other UiAction throws
        // ClassCastException.
        return when (val action = newState as SearchAction) {
            is SearchFiltersState -> currentState.copy(
                isLoading = false,
                error = null,
                filters = action.filters,
                cachedList = emptyList(),
                type = null
            )
            is SearchResponseState -> currentState.copy(
                isLoading = false,
                error = null,
                searchResponse = action.searchResponse,
                cachedList = emptyList(),
                type = null
            )
            is SearchRibbonsState -> currentState.copy(
                isLoading = false,
                error = null,
                searchRibbonsResult = action.searchRibbonsResult,
                cachedList = emptyList(),
                type = null
            )
            is SearchCachedListState -> currentState.copy(
                isLoading = false,
                error = null,
                cachedList = action.cachedList,
                type = action.type
            )
            is SearchErrorState -> currentState.copy(isLoading = false, error = action.error)
            is SearchSuggestionsState -> currentState.copy(
                isLoading = false,
                error = null,
                suggestions = action.suggestions
            )
        }
    }

    suspend fun fetchSearchResultsMob(): Flow<PagingData<*>> {
        return try {
                val repository = searchPagingUseCase.repository
                val limit = repository.context.resources.getInteger(R.integer.search_waterfall_limit)
                // One resource value sets both the page size and the source's limit, so changing
                // it changes both.
                Pager(
                    PagingConfig(pageSize = limit),
                    pagingSourceFactory = PagingSourceFactory(limit, 1, repository, searchItem)
                ).flow
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(SearchErrorState(e))
                flow { emit(PagingData.empty<Any>()) }
            }
    }

    suspend fun sendLearningAction(actionId: String, properties: Properties) {
        // The cast and the send share this catch, so a failure of either is only printed.
        try {
            (learningActionUseCase.repository as RecommendationsRepositoryImpl).sendLearningAction(actionId, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
