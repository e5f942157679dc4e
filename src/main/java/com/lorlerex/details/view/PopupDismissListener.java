package com.lorlerex.details.view;

import android.widget.PopupWindow;
import android.widget.TextView;

import bindings.DetailsBinding;

/**
 * When the popup closes, resets the anchor's state and hands focus back to the binding's focus
 * view.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TextView anchorView;
    public final DetailsBinding binding;
    public final DetailsMetadataFragment fragment;

    public PopupDismissListener(DetailsMetadataFragment mdf, TextView textView, DetailsBinding ab) {
        this.fragment = mdf;
        this.anchorView = textView;
        this.binding = ab;
    }

    @Override
    public final void onDismiss() {
        try {
            DetailsMetadataFragment.updateAnchorState(this.fragment, this.anchorView, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Placed in finally so focus is restored even if the state update throws. That
            // exception is only printed, never rethrown.
            this.binding.focusView.requestFocus();
        }
    }
}
