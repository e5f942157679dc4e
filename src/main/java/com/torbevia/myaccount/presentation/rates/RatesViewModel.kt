/*
 * Loads and deletes rate rows through use cases and reduces the resulting actions into
 * RatesViewState. Each request runs in viewModelScope and reports through dispatch, and reduce
 * copies the current state with the new values. State starts with isLoading true and empty flows.
 */
package com.torbevia.myaccount.presentation.rates

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.lorlerex.common.data.models.ui.TableItemUI
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import myaccount.DeleteRatesUseCase
import myaccount.GetRatesPagingUseCase
import myaccount.GetRatesUseCase
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState

class RatesViewModel(
    getRatesUseCase: GetRatesUseCase,
    val getRatesPagingUseCase: GetRatesPagingUseCase,
    val deleteRatesUseCase: DeleteRatesUseCase
) : BaseViewModel<UiAction, UiState>(
    initialState = RatesViewState(
        isLoading = true,
        error = null,
        items = flowOf<PagingData<TableItemUI>>(),
        pagedItems = flowOf<PagingData<TableItemUI>>()
    )
) {

    /**
     * Only exceptions thrown while the use case builds the flow are caught here; errors raised
     * later, while the paging data is collected, are not.
     */
    fun fetchRatesPagingData() {
        viewModelScope.launch {
            try {
                dispatch(
                    action = PagedItemsLoadedAction(getRatesPagingUseCase()),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(RatesErrorAction(e))
            }
        }
    }

    /**
     * The list is reloaded only if the deletion returns without throwing; a failure dispatches an
     * error and skips the reload.
     */
    fun deleteRates(idsToDelete: List<Int>) {
        viewModelScope.launch {
            try {
                deleteRatesUseCase(idsToDelete)
                // Launches its own coroutine, so this call returns before the new flow is
                // dispatched.
                fetchRatesPagingData()
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(RatesErrorAction(e))
            }
        }
    }

    /**
     * Any action that is not a RatesViewAction makes the cast throw ClassCastException.
     */
    override fun reduce(action: UiAction): UiState {
        return when (val ratesAction = action as RatesViewAction) {
            is ItemsLoadedAction -> (currentState as RatesViewState).copy(
                isLoading = false,
                error = null,
                items = ratesAction.items
            )

            is PagedItemsLoadedAction -> (currentState as RatesViewState).copy(
                error = null,
                pagedItems = ratesAction.pagedItems
            )

            is RatesErrorAction -> (currentState as RatesViewState).copy(
                isLoading = false,
                error = ratesAction.error
            )
        }
    }
}
