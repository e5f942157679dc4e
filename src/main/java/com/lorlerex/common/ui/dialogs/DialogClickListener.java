/*
 * Click listener that acts on a DialogViewHolder, reading its confirm button and input field at
 * click time rather than at construction.
 */
package com.lorlerex.common.ui.dialogs;

import android.view.View;

import com.lorlerex.common.ui.dialogs.DialogViewHolder;

// kind 0 forwards the click to the confirm button; otherwise deletes the last character of the input
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogViewHolder editor;

    public DialogClickListener(DialogViewHolder editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                editor.confirmButton.performClick();
                return;
            default:
                // Removes one character per click. With "abc" the length is 3 and delete(2, 3)
                // leaves "ab"; an empty field stays unchanged.
                int length = editor.inputField.getText().length();
                if (length > 0) {
                    editor.inputField.getText().delete(length - 1, length);
                    return;
                }
                return;
        }
    }
}
