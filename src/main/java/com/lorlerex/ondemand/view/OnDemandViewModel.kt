/*
 * Loads on-demand category content and reduces screen actions into OnDemandViewState. With
 * AppConfig.useWaterfallPaging set, fetchOnDemandData only stores a paging flow; otherwise it
 * fetches one page at the current offset and posts it as ItemsLoaded through setState, which
 * reduce turns into a new state. The offset field is shared with the grid fragment, which advances
 * it before a page request and rolls it back when that request fails. An offset of zero marks the
 * first page, whose results replace what is shown.
 */
package com.lorlerex.ondemand.view

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.lorlerex.common.repositories.VideoRepository
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import usecases.OnDemandCategoryUseCase
import usecases.OnDemandPagingCategoryUseCase
import usecases.OnDemandUseCase
import com.lorlerex.common.data.models.RowItems

class OnDemandViewModel(
    val onDemandUseCase: OnDemandUseCase,
    val onDemandCategoryUseCase: OnDemandCategoryUseCase,
    val onDemandPagingCategoryUseCase: OnDemandPagingCategoryUseCase,
    val videoRepository: VideoRepository
) : BaseViewModel<UiAction, UiState>(
    OnDemandViewState(
        isLoading = true,
        error = null,
        items = emptyList(),
        waterfallResponse = null,
        cachedList = emptyList(),
        mustClearAdapter = false
    )
) {

    /**
     * Start index of the next page; the fragment adds the page limit before requesting and
     * subtracts it again on an error.
     */
    var offset: Int = 0
    /**
     * Assigned only on the paging path inside the launched coroutine; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var _playablesFlow: Flow<PagingData<Any>>

    fun fetchOnDemandData(id: String, isTestMob: Boolean = false, headerNames: List<String> = emptyList()) {
        viewModelScope.launch {
            if (AppConfig.useWaterfallPaging) {
                _playablesFlow =
                    onDemandPagingCategoryUseCase.fetchOnDemandDataPaging(id, headerNames, videoRepository, isTestMob)
            } else {
                val data = onDemandUseCase.fetchOnDemandData(
                    id,
                    "generic",
                    isTestMob,
                    false,
                    offset,
                    titles = headerNames
                )
                // Offset 0 gives mustClearAdapter true, so the fragment replaces its list; offset
                // 20, for example, gives false and the page is appended.
                setState(ItemsLoaded(data, offset == 0))
            }
        }
    }

    override fun reduce(action: UiAction): UiState {
        // Every action is cast to ScreenState, so any other action type throws ClassCastException;
        // unlisted ScreenState subtypes keep the current state. WaterfallState also empties
        // cachedList, while ErrorState leaves items untouched.
        return when (val screenState = action as ScreenState) {
            is ItemsLoaded -> (currentState() as OnDemandViewState).copy(
                isLoading = false,
                error = null,
                items = screenState.items,
                mustClearAdapter = screenState.mustClearAdapter
            )
            is WaterfallState -> (currentState() as OnDemandViewState).copy(
                isLoading = false,
                error = null,
                waterfallResponse = screenState.waterfallInfo,
                cachedList = emptyList()
            )
            is ErrorState -> (currentState() as OnDemandViewState).copy(
                isLoading = false,
                error = screenState.error
            )
            else -> currentState()
        }
    }
}
