/*
 * Composable re-entry block that re-runs TextFieldComposables.TrailingIcon with checked, enabled
 * and the two callbacks captured at construction. It takes only the Composer from its caller.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;

    public final Function1 onCheckedChange;
    public final Function1 onSecondary;

    public final int changedFlags;
    /**
     * Unlike changedFlags, this word is passed to TrailingIcon as stored, without going through
     * updateChangedFlags.
     */
    public final int otherFlags;

    public SwitchLambda(boolean checked, boolean enabled, Function1 onCheckedChange, Function1 onSecondary, int changed, int changed2) {
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.onSecondary = onSecondary;
        this.changedFlags = changed;
        this.otherFlags = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer it = (Composer) p1;
        ((Integer) p2).intValue();
        // changedFlags gets its lowest bit set before updateChangedFlags, and checked goes first
        // and enabled second, in constructor order.
        TextFieldComposables.TrailingIcon(this.checked, this.enabled, this.onCheckedChange, this.onSecondary, it, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.otherFlags);
        return Unit.INSTANCE;
    }
}
