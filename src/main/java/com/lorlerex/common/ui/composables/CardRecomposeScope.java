/*
 * Restart block that Compose runs to recompose the SeasonsDropDownErt composable with the
 * arguments captured at its last call.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.ClickCallback;
import callbacks.ComposableFunction;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;


public final class CardRecomposeScope implements ComposableFunction {
    public final Modifier.Companion others;
    public final int index;
    public final float size;
    public final boolean action;
    public final Playable playable;
    public final int selectedIndex;
    public final ClickCallback onSelect;
    /**
     * Compose $changed bit mask from the call being restarted, kept so that the rerun can report
     * which arguments are unchanged.
     */
    public final int changed;

    public CardRecomposeScope(Modifier.Companion companion, int i, float f, boolean z, Playable playable, int i2, ClickCallback clickCallback, int i3) {
        this.others = companion;
        this.index = i;
        this.size = f;
        this.action = z;
        this.playable = playable;
        this.selectedIndex = i2;
        this.onSelect = clickCallback;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Composer is the first untyped argument; the second, an Integer, is unboxed just below
        // and otherwise ignored, so any other type there would throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of a $changed mask is the force flag, and setting it makes the rerun execute the
        // body instead of skipping it; updateChangedFlags then adjusts the remaining parameter
        // bits for the new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int selectedIndex = this.selectedIndex;
        ClickCallback clickCallback = this.onSelect;
        SeasonDropDownKt.SeasonsDropDownErt(this.others, this.index, this.size, this.action, this.playable, selectedIndex, clickCallback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
