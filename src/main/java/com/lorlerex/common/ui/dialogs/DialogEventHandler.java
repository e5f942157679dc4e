package com.lorlerex.common.ui.dialogs;

/**
 * Each callback receives the dialog fragment that raised the event.
 */
public interface DialogEventHandler {
    void onItemSelected(GeneralDialogFragment dialog);
    void onCancel(GeneralDialogFragment dialog);
    void onConfirm(GeneralDialogFragment dialog);
    void onError(GeneralDialogFragment dialog);

    /**
     * The positive button was pressed. A handler that overrides this decides whether the dialog
     * closes (for example it stays open until its input is valid); by default it closes.
     */
    default void onPositiveClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }
}
