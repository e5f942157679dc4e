package com.lorlerex.common.ui.dialogs;

/**
 * Each callback receives the dialog fragment that raised the event.
 */
public interface DialogEventHandler {
    void onItemSelected(GeneralDialogFragment dialog);
    void onCancel(GeneralDialogFragment dialog);
    void onConfirm(GeneralDialogFragment dialog);
    void onError(GeneralDialogFragment dialog);
}
