/*
 * Restart lambda that replays DialogComposables.DialogIcon with the modifier companion, int and
 * long it captured, so the call can be re-run on its own.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndicatorContent implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $Unit;
    public final long $onDismiss;
    public final int $onDone;

    public IndicatorContent(Modifier.Companion companion, int i, long j, int i2) {
        this.$Unit = companion;
        this.$onDone = i;
        this.$onDismiss = j;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The composer's int is discarded; the forwarded mask is always the stored $$changed with
        // its low bit set, passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long j = this.$onDismiss;
        DialogComposables.DialogIcon(this.$Unit, this.$onDone, j, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
