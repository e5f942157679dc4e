/*
 * Re-runs the GradientBox composable with the modifier and Boolean value captured at construction,
 * and variant picks the mobile or tablet implementation. Only the Composer argument is read; the
 * saved changed flags are reused on each run.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierBooleanComposable implements Function2 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    public final Modifier modifier;
    public final Boolean value;
    /**
     * Changed-flags mask from the original GradientBox call, replayed unchanged apart from the
     * forced bit.
     */
    public final int changed;

    public ModifierBooleanComposable(Modifier modifier, Boolean value, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    /**
     * The value is passed on as the stored nullable Boolean. The lowest bit is set before
     * updateChangedFlags, so a saved mask of 4 is handed over as 5.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                MobilePlayerControls.GradientBox(modifier, value, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MultiviewComposableTablet.GradientBox(modifier, value, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
