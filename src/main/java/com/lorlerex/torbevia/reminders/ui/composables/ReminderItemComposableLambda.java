/*
 * Function2 that calls RemindersScreenUIKt.RemindersItem with the reminder, index, selection
 * state, position and toggle callback captured at construction, passing the Composer it receives
 * as its first argument, and returns Unit. The second argument is unboxed as an Integer and its
 * value is not used.
 */
package com.lorlerex.torbevia.reminders.ui.composables;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ReminderItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReminderItemComposableLambda implements Function2 {
    public final ReminderItem reminder;
    public final int index;
    public final MutableState selectedState;
    public final int position;
    public final Function1 onToggle;
    public final int flags;
    public ReminderItemComposableLambda(
            final ReminderItem reminder,
            final int index,
            final MutableState selectedState,
            final int position,
            final Function1 onToggle,
            final int flags) {
        this.reminder = reminder;
        this.index = index;
        this.selectedState = selectedState;
        this.position = position;
        this.onToggle = onToggle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException, and a non-Integer
        // second argument throws on the next line.
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set in the stored flags before updateChangedFlags runs, so stored flags of 6 go
        // in as 7.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        RemindersScreenUIKt.RemindersItem(
                reminder,
                index,
                selectedState,
                position,
                onToggle,
                composer,
                updateChangedFlags);
        return Unit.INSTANCE;
    }
}
