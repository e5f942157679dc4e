/*
 * Holds the rental history screen's state. fetchRentalHistory loads the paged items in a coroutine
 * in viewModelScope and turns the result or the exception into an action, which reduce turns into
 * a new RentalsViewState. The state starts as loading with an empty flow.
 */
package com.torbevia.myaccount.presentation.rentalhistory

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import myaccount.GetRentalHistoryUseCase

class RentalHistoryViewModel(
    private val getRentalHistoryUseCase: GetRentalHistoryUseCase,
) : BaseViewModel<UiAction, RentalsViewState>(
    RentalsViewState(
        isLoading = true,
        error = null,
        items = flowOf()
    )
) {

    fun fetchRentalHistory() {
        viewModelScope.launch {
            try {
                val paymentItems = getRentalHistoryUseCase()
                dispatch(RentalsLoaded(paymentItems))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(RentalHistoryError(e))
            }
        }
    }

    override fun reduce(action: UiAction): RentalsViewState {
        // Only RentalHistoryAction subclasses may arrive here; any other UiAction makes the cast
        // throw ClassCastException.
        return when (val historyAction = action as RentalHistoryAction) {
            is RentalsLoaded -> {
                RentalsViewState(
                    isLoading = false,
                    error = null,
                    items = historyAction.items
                )
            }
            is RentalHistoryError -> {
                // On failure the earlier items flow is kept, so a failed reload leaves the last
                // list in place; before any load, that is the empty initial flow.
                RentalsViewState(
                    isLoading = false,
                    error = historyAction.error,
                    items = currentState.items
                )
            }
        }
    }

}
