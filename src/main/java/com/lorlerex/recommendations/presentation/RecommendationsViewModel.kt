/*
 * Loads screensaver content and folds the outcome into a view state that starts as loading with no
 * error. fetchScreensaverContent runs the use case on viewModelScope and dispatches either
 * ContentLoaded or RecommendationsErrorState, and reduce maps each action to a copy of the current
 * state.
 */
package com.lorlerex.recommendations.presentation

import androidx.lifecycle.viewModelScope
import com.lorlerex.recommendations.domain.usecase.ScreensaverUseCase
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiState

class RecommendationsViewModel(
    val screensaverUseCase: ScreensaverUseCase
): BaseViewModel<RecommendationsState, RecommendationsViewState>(RecommendationsViewState(true, null)) {

    fun fetchScreensaverContent() {
        viewModelScope.launch {
            try {
                val items = screensaverUseCase()
                dispatch(ContentLoaded(items))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(RecommendationsErrorState(e))
            }
        }
    }

    /**
     * An error keeps the previously loaded items, and any other action leaves the state unchanged.
     */
    override fun reduce(action: RecommendationsState): UiState = when (action) {
        is ContentLoaded -> currentState().copy(
            isLoading = false,
            error = null,
            items = action.items
        )
        is RecommendationsErrorState -> currentState().copy(
            isLoading = false,
            error = action.error
        )
        else -> currentState()
    }
}
