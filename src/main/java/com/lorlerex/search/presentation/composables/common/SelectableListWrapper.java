/*
 * Captures the arguments of a FiltersDropDown call so Compose can run it again. invoke casts its
 * first argument to Composer, ignores the second, and invoke1 forwards the modifier, items,
 * selected index, selection callback and flag word to FiltersDropDownKt.FiltersDropDown.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableListWrapper implements Function2 {
    public final int kind;
    public final SnapshotStateList $items;
    public final Function1 $onItemSelected;
    public final Modifier $modifier;
    public final int $selectedIndex;
    public final int $$changed;

    /**
     * The parameter order differs from the field order; kind comes last and only selects the
     * branch taken in invoke.
     */
    public SelectableListWrapper(Modifier modifier, SnapshotStateList items, int selectedIndex, Function1 onItemSelected, int changed, int kind) {
        this.$onItemSelected = onItemSelected;
        this.kind = kind;
        this.$modifier = modifier;
        this.$items = items;
        this.$selectedIndex = selectedIndex;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Kind 0 and every other value reach invoke1, so any kind gives the same call.
        switch (this.kind) {
        case 0:
        default:
            return invoke1((Composer) composerObj);
        }
    }

    // Restarts the drop-down composable with the captured arguments.
    private Unit invoke1(Composer composer) {
        // The selected index is the value captured at construction, not a live state read, and the
        // flag word gets bit 0 set first.
        FiltersDropDownKt.FiltersDropDown(this.$modifier, this.$items, this.$selectedIndex, this.$onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
