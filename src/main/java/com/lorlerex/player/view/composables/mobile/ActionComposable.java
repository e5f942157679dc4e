/*
 * Re-runs the multiview tune-in button with the arguments captured when the object was built, and
 * variant picks the mobile or tablet implementation. It works as a restart lambda: only the
 * Composer argument is read, the second argument is ignored, and the stored changed flags are
 * reused on every run.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final int index;
    public final Function0 onClick;
    /**
     * Changed-flags bitmask from the original call, kept so that each re-run passes the same
     * parameter state.
     */
    public final int changed;

    public ActionComposable(Modifier modifier, boolean enabled, int index,
            Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The lowest bit (value 1) is ORed in before updateChangedFlags, so the re-run counts as
     * forced; for example, a saved mask of 0 becomes 1 before conversion.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                MobilePlayerControls.TuneInMultiviewButton(modifier, onClick, enabled, index, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MultiviewComposableTablet.TuneInMultiviewButton(modifier, onClick, enabled, index, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
