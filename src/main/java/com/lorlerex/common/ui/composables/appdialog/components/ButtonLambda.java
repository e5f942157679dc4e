package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.search.presentation.composables.common.VoiceSearchButtonKt;

/**
 * Restart wrapper for two composables with the same shape, a checked flag and its callback.
 * Variant 0 calls GlobalDialogSwitchUi and any other value calls VoiceSearchButton.
 */
public final class ButtonLambda implements T8.n_2 {
    public final int variant;
    public final boolean checked;
    public final T8.k onCheckedChange;
    public final int changed;

    public ButtonLambda(boolean checked, T8.k onCheckedChange, int changed, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming flags are ignored. Each branch restarts from the stored changed with its
        // force bit set.
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ButtonContent.GlobalDialogSwitchUi(checked, onCheckedChange, composer, updateChangedFlags);
                    return H8.p_2.a;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VoiceSearchButtonKt.VoiceSearchButton(checked, onCheckedChange, composer, updateChangedFlags);
                    return H8.p_2.a;
                }
        }
    }
}
