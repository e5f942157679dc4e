/*
 * Restart body for the global dialog and its header pieces; each invoke redraws one of four
 * composables from the same captured dialog model and change mask, chosen by the variant field.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.ui.composables.common.globaldialog.GlobalDialogKt;

import dialog.AppDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogSectionLambda implements Function2 {
    public final int variant;
    public final AppDialog dialog;
    public final int changed;

    public DialogSectionLambda(AppDialog dialog, int changed, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variants 0, 1 and 2 draw the header, the title with the default icon and the one without
        // it; any other value draws the whole GlobalDialog.
        switch (variant) {
            case 0:
                {
                    // Setting the lowest bit before updateChangedFlags marks the restarted call as
                    // forced; the incoming changed argument is only unboxed and then dropped.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GlobalDialogHeaderKt.GlobalDialogHeader(dialog, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GlobalDialogHeaderKt.GlobalDialogTitleWithDefaultIcon(dialog, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GlobalDialogHeaderKt.GlobalDialogWithoutDefaultIcon(dialog, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GlobalDialogKt.GlobalDialog(dialog, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
