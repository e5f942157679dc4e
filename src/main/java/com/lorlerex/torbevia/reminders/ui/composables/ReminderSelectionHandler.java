/*
 * Checkbox callback for one reminder. A true argument adds the reminder to the shared selected
 * list and raises the selected count by one. A false argument removes it, lowers the count by one
 * and sets the all-selected state to false.
 */
package com.lorlerex.torbevia.reminders.ui.composables;



import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.common.data.models.ReminderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReminderSelectionHandler implements Function1 {

    public final SnapshotStateList selectedItems;
    public final ReminderItem reminder;
    public final MutableIntState selectedCount;
    public final MutableState allSelected;

    public ReminderSelectionHandler(
            final SnapshotStateList selectedItems,
            final ReminderItem reminder,
            final MutableIntState selectedCount,
            final MutableState allSelected) {
        this.selectedItems = selectedItems;
        this.reminder = reminder;
        this.selectedCount = selectedCount;
        this.allSelected = allSelected;
    }

    @Override
    public final Object invoke(final Object obj) {
        // A null argument throws NullPointerException, and a non-Boolean one throws
        // ClassCastException.
        final boolean checked =
                ((Boolean) obj).booleanValue();
        if (checked) {
            // The list and the count change independently: two true calls for one reminder add it
            // twice and take a count of 0 to 2.
            selectedItems.add(reminder);
            selectedCount.setIntValue(selectedCount.getIntValue() + 1);
        } else {
            // remove drops at most one matching entry, yet the count still falls by one, so a
            // count of 0 becomes -1 when the reminder was absent.
            selectedItems.remove(reminder);
            selectedCount.setIntValue(selectedCount.getIntValue() - 1);
            allSelected.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
