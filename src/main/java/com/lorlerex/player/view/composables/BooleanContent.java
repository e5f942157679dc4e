/*
 * Restart lambda that re-invokes LockedScreenUiKt.UnlockComponent with the boolean and changed
 * mask it captured, ignoring the int the composer passes.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanContent implements Function2 {
    public final int $$changed;
    public final boolean $$dirty;

    public BooleanContent(boolean z, int i) {
        this.$$dirty = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Sets the low bit of the captured mask before normalising it with updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LockedScreenUiKt.UnlockComponent(this.$$dirty, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
