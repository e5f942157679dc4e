/*
 * Holds the reminders screen state: a read-only flow of the reminder list and a Compose snapshot
 * list of the reminders picked for deletion.
 */
package com.lorlerex.torbevia.reminders.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ReminderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class RemindersUiState(
    val remindersList:  StateFlow<List<ReminderItem>> = MutableStateFlow(emptyList<ReminderItem>()),
    val remindersToDelete : SnapshotStateList<ReminderItem> = mutableStateListOf<ReminderItem>()
)
