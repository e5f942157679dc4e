/*
 * Manages the reminders screen with a reducer-based view model. getReminders obtains a flow from
 * the use case and dispatches it as ItemsLoadedAction, which reduce copies into
 * RemindersViewState. It then collects the same flow into remindersList, which the exposed
 * RemindersUiState wraps. deleteReminders mass-deletes through the repository holder and resets
 * the state with IDLE. A failure in either path is dispatched as ErrorState.
 */
package com.lorlerex.torbevia.reminders.ui

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.torbevia.reminders.domain.ReminderRepositoryHolder
import com.lorlerex.torbevia.reminders.domain.GetRemindersUC
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState

/** The name the dependency graph builds this view model under. */
typealias RemindersViewModel = MyRemindersViewModel

class MyRemindersViewModel(
    val getRemindersUC: GetRemindersUC,
    val deleteRemindersUC: ReminderRepositoryHolder
) : BaseViewModel<UiAction, UiState>(RemindersViewState()) {

    /**
     * Holds the latest list the use case flow emitted; it starts empty until the first emission.
     */
    private val remindersList = MutableStateFlow(emptyList<ReminderItem>())

    /**
     * The outer flow is created inline and exposed read-only, so its value stays the same
     * RemindersUiState. New data reaches the UI only through remindersList inside it.
     */
    val state: StateFlow<RemindersUiState> = MutableStateFlow(RemindersUiState(remindersList)).asStateFlow()

    override fun reduce(action: UiAction) : UiState {
        // Any action that is not a RemindersAction makes this cast throw.
        val remindersAction = action as RemindersAction
        return when (remindersAction) {
            is ItemsLoadedAction -> {
                // copy keeps every field not listed, although all four are overwritten here.
                val currentState = currentState() as RemindersViewState
                currentState.copy(
                    isLoading = false,
                    error = null,
                    itemsFlow = remindersAction.itemsFlow,
                    itemsDeleted = false
                )
            }
            // After a deletion the state starts over as loading, with the deletion flagged
            is IdleState -> RemindersViewState(itemsDeleted = true)
            is ErrorState -> RemindersViewState(
                isLoading = false,
                error = remindersAction.exception,
                itemsDeleted = (currentState() as RemindersViewState).itemsDeleted
            )
            else -> currentState()
        }
    }

    fun getReminders() {
        viewModelScope.launch {
            try {
                // The dispatch must come before collect, because collect suspends for as long as
                // the flow keeps emitting. In the reverse order ItemsLoadedAction would not be
                // sent until the flow ended.
                val flow = getRemindersUC()
                dispatch(ItemsLoadedAction(flow))
                flow.collect { remindersList.value = it }
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorState(e))
            }
        }
    }

    fun deleteReminders(remindersToDelete: List<ReminderItem>) {
        viewModelScope.launch {
            try {
                deleteRemindersUC.repository.massDeleteReminders(remindersToDelete)
                // reduce turns IDLE into a fresh RemindersViewState: loading, no flow,
                // itemsDeleted true.
                dispatch(IdleState.IDLE)
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorState(e))
            }
        }
    }
}
