/*
 * Restart body for the dialog radio list: when Compose re-runs the scope it calls
 * GlobalDialogRadioUi again with the captured options, selection, enabled flag, callback and
 * masks.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final Modifier modifier;
    public final List options;
    public final int selectedIndex;
    public final List secondaryOptions;
    public final boolean enabled;
    public final Function1 onSelectedIndex;
    public final int changed;
    public final int defaults;

    public ListLambda(Modifier modifier, List options, int selectedIndex, List secondaryOptions, boolean enabled,
            Function1 onSelectedIndex, int changed, int defaults) {
        this.modifier = modifier;
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.secondaryOptions = secondaryOptions;
        this.enabled = enabled;
        this.onSelectedIndex = onSelectedIndex;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the changed mask gets its lowest bit set and passes through updateChangedFlags;
        // defaults is forwarded as captured, since it records which parameters took their default
        // values.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onSelectedIndex = this.onSelectedIndex;
        int defaults = this.defaults;
        GlobalDialogRadioKt.GlobalDialogRadioUi(modifier, options, this.selectedIndex, secondaryOptions, enabled,
                onSelectedIndex, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
