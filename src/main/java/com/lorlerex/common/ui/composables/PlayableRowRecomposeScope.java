/*
 * Restart block that Compose runs to recompose ExploreRowComposables.PlayableRow with its captured
 * arguments, including the two snapshot lists, a label callback and a toggle callback.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import callbacks.ActionCallback;
import callbacks.ClickCallback;
import callbacks.ComposableFunction;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;


public final class PlayableRowRecomposeScope implements ComposableFunction {
    public final Playable playable;
    public final SnapshotStateList others;
    public final SnapshotStateList selected;
    public final int index;
    public final boolean first;
    public final boolean second;
    public final int rowIndex;
    public final int columnIndex;
    public final int rowCount;
    public final int selectedIndex;
    public final ActionCallback labelProvider;
    public final ClickCallback onToggle;
    public final Modifier modifier;
    /**
     * A $changed int carries a force bit plus 3 bits for each of up to 10 parameters. PlayableRow
     * has 13 parameters before the composer, so it needs two masks: this one for the first 10, and
     * changed1 for the last 3.
     */
    public final int changed;
    public final int changed1;
    /**
     * Compose $default mask, passed through as captured so that parameters which took default
     * values keep them on the rerun.
     */
    public final int defaults;

    public PlayableRowRecomposeScope(Playable playable, SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, int i, boolean z, boolean z2, int i2, int i3, int i4, int i5, ActionCallback actionCallback, ClickCallback clickCallback, Modifier modifier, int i6, int i7, int i8) {
        this.playable = playable;
        this.others = snapshotStateList;
        this.selected = snapshotStateList2;
        this.index = i;
        this.first = z;
        this.second = z2;
        this.rowIndex = i2;
        this.columnIndex = i3;
        this.rowCount = i4;
        this.selectedIndex = i5;
        this.labelProvider = actionCallback;
        this.onToggle = clickCallback;
        this.modifier = modifier;
        this.changed = i6;
        this.changed1 = i7;
        this.defaults = i8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first mask holds the force bit, so only it gets bit 0 set; the second goes
        // through updateChangedFlags without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ActionCallback actionCallback = this.labelProvider;
        ClickCallback clickCallback = this.onToggle;
        Modifier modifier = this.modifier;
        // The untyped first argument is cast to Composer here, and a different type would throw
        // ClassCastException.
        ExploreRowComposables.PlayableRow(this.playable, this.others, this.selected, this.index, this.first, this.second, this.rowIndex, this.columnIndex, this.rowCount, this.selectedIndex, actionCallback, clickCallback, modifier, (Composer) obj, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
