/*
 * Reports whether the given row index is currently in the selection list; both kinds return the
 * same result.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

public final class SelectionContainsCheck implements Function0 {
    public final int kind;
    public final int index;
    public final SnapshotStateList selectedItems;

    public SelectionContainsCheck(SnapshotStateList selectedItems, int index, int kind) {
        this.kind = kind;
        this.selectedItems = selectedItems;
        this.index = index;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Boxing to Integer is required: contains compares elements with equals, so only
                // Integer values in the list can match.
                Integer boxedIndex = Integer.valueOf(this.index);
                SnapshotStateList selection = this.selectedItems;
                return Boolean.valueOf(selection.contains(boxedIndex));
            default:
                return Boolean.valueOf(this.selectedItems.contains(Integer.valueOf(this.index)));
        }
    }
}
