/*
 * Restart block that Compose runs to recompose SeasonsDropDown with the arguments captured at its
 * last call, including a caller-supplied Modifier.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.ClickCallback;
import callbacks.ComposableFunction;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;


public final class ItemRecomposeScope implements ComposableFunction {
    public final Modifier modifier;
    public final int index;
    public final float size;
    public final boolean action;
    public final Playable playable;
    public final int selectedIndex;
    public final ClickCallback onSelect;
    public final int changed;
    /**
     * Compose $default mask telling the composable which parameters took their default values;
     * unlike the changed mask, it is passed through as captured, so those parameters stay
     * defaulted on the rerun.
     */
    public final int defaults;

    public ItemRecomposeScope(Modifier modifier, int i, float f, boolean z, Playable playable, int i2, ClickCallback clickCallback, int i3, int i4) {
        this.modifier = modifier;
        this.index = i;
        this.size = f;
        this.action = z;
        this.playable = playable;
        this.selectedIndex = i2;
        this.onSelect = clickCallback;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of a $changed mask is the force flag, and setting it makes the rerun execute
        // instead of skipping; updateChangedFlags prepares the other bits for the new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClickCallback clickCallback = this.onSelect;
        int defaults = this.defaults;
        SeasonDropDownKt.SeasonsDropDown(this.modifier, this.index, this.size, this.action, this.playable, this.selectedIndex, clickCallback, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
