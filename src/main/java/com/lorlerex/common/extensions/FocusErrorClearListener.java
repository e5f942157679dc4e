/*
 * Focus listener that clears the error shown on a TextInputLayout as soon as the watched view
 * gains focus; losing focus leaves any error in place.
 */
package com.lorlerex.common.extensions;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class FocusErrorClearListener implements View.OnFocusChangeListener {
    public final int mode;
    public final TextInputLayout layout;

    public FocusErrorClearListener(TextInputLayout textInputLayout, int mode) {
        this.mode = mode;
        this.layout = textInputLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                if (hasFocus) {
                    // A null error removes the error text from the layout.
                    this.layout.setError(null);
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    this.layout.setError(null);
                    return;
                }
                return;
        }
    }
}
