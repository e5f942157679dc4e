/*
 * Restart body for two toggle-style composables: each invoke re-runs either the dialog switch or
 * the voice-search button with the captured checked state, callback and change mask.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.search.presentation.composables.common.VoiceSearchButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int variant;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final int changed;

    /**
     * The constructor takes checked, the callback and changed, then variant last, which chooses
     * the target.
     */
    public ButtonLambda(boolean checked, Function1 onCheckedChange, int changed, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variant 0 draws GlobalDialogSwitchUi; every other value draws VoiceSearchButton. The
        // incoming changed argument is only unboxed, which fails on null or non-Integer values.
        switch (variant) {
            case 0:
                {
                    // The lowest bit is set on the stored mask so the restarted call is treated as
                    // forced.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ButtonContent.GlobalDialogSwitchUi(checked, onCheckedChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VoiceSearchButtonKt.VoiceSearchButton(checked, onCheckedChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
