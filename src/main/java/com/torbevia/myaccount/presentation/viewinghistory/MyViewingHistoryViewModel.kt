/*
 * Holds the viewing history screen's state with two paged flows: fetchViewingHistory fills items,
 * fetchViewingHistoryTableData fills tableItems, and deleteViewHistoryItems deletes, then reloads
 * the table. Each call runs in viewModelScope and turns its result or exception into an action.
 * reduce copies currentState and changes only the affected fields, so one flow survives updates to
 * the other. The state starts as loading with two empty flows.
 */
package com.torbevia.myaccount.presentation.viewinghistory

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import myaccount.DeleteMyViewHistoryUseCase
import myaccount.GetMyViewHistoryTableUseCase
import myaccount.GetMyViewHistoryUseCase

class MyViewingHistoryViewModel(
    private val getMyViewHistoryUseCase: GetMyViewHistoryUseCase,
    private val getMyViewHistoryTableUseCase: GetMyViewHistoryTableUseCase,
    private val deleteMyViewHistoryUseCase: DeleteMyViewHistoryUseCase,
) : BaseViewModel<UiAction, ViewingHistoryViewState>(
    ViewingHistoryViewState(
        isLoading = true,
        error = null,
        items = flowOf(),
        tableItems = flowOf()
    )
) {

    fun fetchViewingHistory() {
        viewModelScope.launch {
            try {
                val items = getMyViewHistoryUseCase()
                dispatch(ViewingHistoryItemsLoaded(items))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ViewingHistoryError(e))
            }
        }
    }

    fun fetchViewingHistoryTableData() {
        viewModelScope.launch {
            try {
                val tableItems = getMyViewHistoryTableUseCase()
                dispatch(ViewingHistoryTableLoaded(tableItems))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ViewingHistoryError(e))
            }
        }
    }

    /**
     * Nulls are dropped before deleting, so [4, null, 9] deletes 4 and 9. If the delete use case
     * throws, the reload is skipped and an error action is dispatched instead.
     */
    fun deleteViewHistoryItems(viewingHistoryItemsToDelete: List<Int?>) {
        viewModelScope.launch {
            // fetchViewingHistoryTableData launches its own coroutine and catches its own errors, so this
            // catch sees only failures while launching it.
            try {
                deleteMyViewHistoryUseCase(viewingHistoryItemsToDelete.filterNotNull())
                // Reload the history table (the list the screen shows) after the deletion
                fetchViewingHistoryTableData()
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ViewingHistoryError(e))
            }
        }
    }

    override fun reduce(action: UiAction): ViewingHistoryViewState {
        // Only ViewingHistoryAction subclasses may arrive here; any other UiAction makes the cast
        // throw ClassCastException.
        return when (val historyAction = action as ViewingHistoryAction) {
            is ViewingHistoryItemsLoaded -> {
                // Clears any earlier error; tableItems is kept as it was.
                currentState.copy(isLoading = false, error = null, items = historyAction.items)
            }
            is ViewingHistoryTableLoaded -> {
                currentState.copy(isLoading = false, error = null, tableItems = historyAction.tableItems)
            }
            is ViewingHistoryError -> {
                // Only the error and loading fields change. Both flows keep their last values, so
                // lists already shown stay in place.
                currentState.copy(isLoading = false, error = historyAction.error)
            }
        }
    }

}
