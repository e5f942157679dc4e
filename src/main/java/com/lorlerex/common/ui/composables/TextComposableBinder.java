package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.player.view.composables.mobile.PlayerSettingsKt;

/**
 * Calls headerText again for kind 0 and optionItem for every other kind, with the same text, flag
 * and action.
 */
public final class TextComposableBinder implements T8.n_2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final T8.a_2 action;
    public final int changed;

    public TextComposableBinder(String text, boolean flag, T8.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H8.p_2 unit;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // OR-ing in 1 forces the repeated call to run rather than skip. The second invoke
                // argument is only checked to be an Integer.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExploreRowComposables.headerText(this.text, this.flag, this.action, composer, updatedFlags);
                unit = H8.p_2.a;
                return unit;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerSettingsKt.optionItem(this.text, this.flag, this.action, composer, updatedFlags2);
                unit = H8.p_2.a;
                return unit;
        }
    }
}
