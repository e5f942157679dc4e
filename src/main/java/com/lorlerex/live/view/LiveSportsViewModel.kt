/*
 * Holds the sports screen's MVI state, which starts loading with empty lists, next to Compose UI
 * state and an optional paging flow of playables that starts null.
 */
package com.lorlerex.live.view

import androidx.compose.runtime.mutableStateOf
import mvi.BaseViewModel
import app.di.providers.LiveTvUseCase
import app.di.providers.PagingUseCase

class LiveSportsViewModel(
    val useCase: LiveTvUseCase,
    val pagingUseCase: PagingUseCase
) : BaseViewModel<LiveFailure, LiveSportsViewState>(
    LiveSportsViewState(isLoading = true, error = null, items = emptyList<Any>(), waterfallResponse = null, cachedList = emptyList<Any>())
) {
    val state = mutableStateOf(LiveTvUiState())
    var flow: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.lorlerex.common.data.models.Playable>>? = null

    /**
     * Every LiveFailure stops loading and records its error, while the items and cached list stay
     * as they were.
     */
    override fun reduce(action: LiveFailure): LiveSportsViewState {
        return when (action) {
            is LiveFailure -> currentState.copy(isLoading = false, error = action.error)
        }
    }
}
