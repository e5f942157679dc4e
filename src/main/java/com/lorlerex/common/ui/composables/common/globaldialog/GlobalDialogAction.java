/*
 * Adapts an AppDialog's click handlers to a no-argument Kotlin function that returns Unit, so one
 * class can serve as the callback for either button.
 */
package com.lorlerex.common.ui.composables.common.globaldialog;


import dialog.AppDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which dialog callback this action runs
public final class GlobalDialogAction implements Function0 {
    public final int kind;
    public final AppDialog dialog;

    public GlobalDialogAction(AppDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.dialog.getOnPositiveClick().invoke();
                return Unit.INSTANCE;
            case 1:
                this.dialog.getOnNegativeClick().invoke();
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 runs the positive handler, just as kind 0 does.
            default:
                this.dialog.getOnPositiveClick().invoke();
                return Unit.INSTANCE;
        }
    }
}
