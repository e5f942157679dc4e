/*
 * Handles a tap on one entry of a selectable list. invoke records the entry's index, flips the
 * expanded flag and passes the entry at that index in items to onSelect. The caller supplies the
 * index, the list and both state holders.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectItemAction implements Function0 {
    public final int index;
    public final Function1 onSelect;
    public final SnapshotStateList items;
    public final MutableIntState selectedIndexState;
    public final MutableState expandedState;

    public SelectItemAction(int index, Function1 onSelect, SnapshotStateList items, MutableIntState selectedIndexState, MutableState expandedState) {
        this.index = index;
        this.onSelect = onSelect;
        this.items = items;
        this.selectedIndexState = selectedIndexState;
        this.expandedState = expandedState;
    }

    // Marks the item as selected, toggles the expanded state and reports the chosen item.
    @Override
    public final Object invoke() {
        this.selectedIndexState.setIntValue(this.index);
        // expandedState must hold a non-null Boolean, or the cast and unboxing throw. True becomes
        // false and false becomes true, so repeated taps alternate the flag.
        this.expandedState.setValue(Boolean.valueOf(!((Boolean) this.expandedState.getValue()).booleanValue()));
        // If index is outside items, get throws after both state writes have already happened, and
        // onSelect is not called.
        Object selectedItem = this.items.get(this.index);
        this.onSelect.invoke(selectedItem);
        return Unit.INSTANCE;
    }
}
