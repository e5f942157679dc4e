package com.lorlerex.common.ui.dialogs;

/**
 * Each callback receives the dialog fragment that raised the event; a handler overrides those it
 * needs, the others do nothing.
 */
public interface DialogEventHandler {
    default void onItemSelected(GeneralDialogFragment dialog) {
    }

    default void onCancel(GeneralDialogFragment dialog) {
    }

    default void onConfirm(GeneralDialogFragment dialog) {
    }

    default void onError(GeneralDialogFragment dialog) {
    }

    /**
     * The positive button was pressed. A handler that overrides this decides whether the dialog
     * closes (for example it stays open until its input is valid); by default it closes.
     */
    default void onPositiveClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }
}
