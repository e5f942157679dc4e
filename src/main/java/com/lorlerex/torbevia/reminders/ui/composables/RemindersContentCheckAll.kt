/*
 * Keeps the select-all flag and the deletion list in step with the number of checked reminders.
 */
package com.lorlerex.torbevia.reminders.ui.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lorlerex.common.data.models.ReminderItem

fun handleRemindersCheckAll(
    checkAll: MutableState<Boolean>,
    checkedItemCount: MutableIntState,
    size: Int,
    remindersToDelete: MutableList<ReminderItem>,
    remindersList: List<ReminderItem>
) {
    // The flag is on only when every item is checked, e.g. 5 of 5; 4 of 5 turns it off.
    checkAll.value = checkedItemCount.intValue == size
    if (checkAll.value) {
        remindersToDelete.clear()
        remindersToDelete.addAll(remindersList)
    } else if (checkedItemCount.intValue == 0) {
        // Counts between zero and size leave the deletion list unchanged.
        remindersToDelete.clear()
    }
}
