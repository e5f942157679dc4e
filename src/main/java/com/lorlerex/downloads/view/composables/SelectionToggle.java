/*
 * Adds the row index to the shared selection list, or removes it, depending on the Boolean
 * received.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionToggle implements Function1 {
    public final int index;
    public final SnapshotStateList selection;

    public SelectionToggle(SnapshotStateList selection, int index) {
        this.selection = selection;
        this.index = index;
    }

    @Override // Function1
    public final Object invoke(Object checked) {
        if (((Boolean) checked).booleanValue()) {
            // Appends even when the index is already present, so repeated true calls leave
            // duplicates.
            this.selection.add(Integer.valueOf(this.index));
        } else {
            // Boxing makes this remove(Object), which deletes the first matching value; a plain
            // int would remove by position instead.
            this.selection.remove(Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }
}
