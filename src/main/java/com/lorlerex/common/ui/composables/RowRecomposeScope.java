/*
 * Restart block that Compose runs to recompose SeasonsDropDownAntenna with the arguments captured
 * at its last call, including two click callbacks and two action callbacks.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.ActionCallback;
import callbacks.ClickCallback;
import callbacks.ComposableFunction;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;


public final class RowRecomposeScope implements ComposableFunction {
    public final Modifier modifier;
    public final int index;
    public final float size;
    public final boolean first;
    public final boolean second;
    public final Playable playable;
    public final int selectedIndex;
    public final ClickCallback third;
    public final ClickCallback onToggle;
    public final ActionCallback action;
    public final ActionCallback labelProvider;
    public final int changed;
    /**
     * Second $changed mask: the 11 parameters before the composer exceed the 10 that fit in one
     * mask at 3 bits each, so the last one is described here.
     */
    public final int changed1;
    /**
     * Compose $default mask, forwarded as captured so that defaulted parameters stay defaulted on
     * the rerun.
     */
    public final int defaults;

    public RowRecomposeScope(Modifier modifier, int i, float f, boolean z, boolean z2, Playable playable, int i2, ClickCallback clickCallback, ClickCallback clickCallback2, ActionCallback actionCallback, ActionCallback actionCallback2, int i3, int i4, int i5) {
        this.modifier = modifier;
        this.index = i;
        this.size = f;
        this.first = z;
        this.second = z2;
        this.playable = playable;
        this.selectedIndex = i2;
        this.third = clickCallback;
        this.onToggle = clickCallback2;
        this.action = actionCallback;
        this.labelProvider = actionCallback2;
        this.changed = i3;
        this.changed1 = i4;
        this.defaults = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The untyped composer argument is cast here; the Integer second argument is only unboxed
        // and otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the first mask is the force flag, and setting it makes the rerun execute
        // instead of skip; the second mask holds no force bit and goes through updateChangedFlags
        // without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ActionCallback actionCallback = this.labelProvider;
        int defaults = this.defaults;
        SeasonDropDownKt.SeasonsDropDownAntenna(this.modifier, this.index, this.size, this.first, this.second, this.playable, this.selectedIndex, this.third, this.onToggle, this.action, actionCallback, composer, updateChangedFlags, updateChangedFlags2, defaults);
        return Unit.INSTANCE;
    }
}
