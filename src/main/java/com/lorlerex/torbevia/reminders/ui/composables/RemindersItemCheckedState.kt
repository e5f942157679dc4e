/*
 * Turns checkedState on when the item is checked, and off only once it is unchecked and no item
 * remains selected.
 */
package com.lorlerex.torbevia.reminders.ui.composables

import androidx.compose.runtime.MutableState

fun handleRemindersItemCheckedState(
    isChecked: MutableState<Boolean>,
    checkedState: MutableState<Boolean>,
    selectedCount: Int
) {
    if (isChecked.value) {
        checkedState.value = true
    } else {
        if ((!isChecked.value) && selectedCount == 0) checkedState.value = false
    }
}
