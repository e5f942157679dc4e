package com.lorlerex.common.ui.composables.common.globaldialog;

import H8.p_2;

import uimodel.ChannelInfo;

// kind selects which dialog callback this action runs
public final class GlobalDialogAction implements T8.a_2 {
    /**
     * Only 1 runs onDismiss; 0 and every other value run onConfirm.
     */
    public final int kind;
    public final ChannelInfo dialog;

    public GlobalDialogAction(ChannelInfo dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.dialog.onConfirm.invoke();
                return p_2.a;
            case 1:
                this.dialog.onDismiss.invoke();
                return p_2.a;
            default:
                this.dialog.onConfirm.invoke();
                return p_2.a;
        }
    }
}
