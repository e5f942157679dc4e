/*
 * Restarts one of two composables that take the same text, flag and action. Kind 0 redraws
 * ExploreRowComposables.headerText, and any other kind redraws PlayerSettingsKt.OptionItem.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.player.view.composables.mobile.PlayerSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposableBinder implements Function2 {
    /**
     * 0 selects the header text. Every other value, not just 1, selects the player option item.
     */
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 action;
    public final int changed;

    public TextComposableBinder(String text, boolean flag, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int kind = this.kind;
        // Cast once before the switch because both branches need the composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Both branches forward the stored change mask with the force bit and ignore the
                // runtime's mask from obj2.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExploreRowComposables.headerText(this.text, this.flag, this.action, composer, updatedFlags);
                unit = Unit.INSTANCE;
                return unit;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerSettingsKt.OptionItem(this.text, this.flag, this.action, composer, updatedFlags2);
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
