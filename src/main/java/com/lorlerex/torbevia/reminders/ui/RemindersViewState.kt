/*
 * Immutable view state that the reducer produces. The defaults describe a load in progress, with
 * no flow, no error and no deletion.
 */
package com.lorlerex.torbevia.reminders.ui

import com.lorlerex.common.data.models.ReminderItem
import kotlinx.coroutines.flow.Flow
import mvi.UiState

data class RemindersViewState(
    val isLoading: Boolean = true,
    val error: Exception? = null,
    val itemsFlow: Flow<List<ReminderItem>>? = null,
    val itemsDeleted: Boolean = false
): UiState
