/*
 * When the popup closes, this calls the fragment's updateButtonFocus with false for the anchor
 * text view, then moves focus to the screen's default focus target.
 */
package com.lorlerex.details.view;

import android.widget.PopupWindow;
import android.widget.TextView;

import cy.com.cyta.cytavisiongo.databinding.DetailsMetadataFragmentBinding;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TextView anchorView;
    public final DetailsMetadataFragmentBinding binding;
    public final DetailsMetadataFragment fragment;

    public PopupDismissListener(DetailsMetadataFragment mdf, TextView textView, DetailsMetadataFragmentBinding ab) {
        this.fragment = mdf;
        this.anchorView = textView;
        this.binding = ab;
    }

    @Override
    public final void onDismiss() {
        try {
            DetailsMetadataFragment.updateButtonFocus(this.fragment, this.anchorView, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // This runs in finally, so focus still reaches defaultFocusTarget when
            // updateButtonFocus throws; that exception is only printed, not rethrown.
            this.binding.defaultFocusTarget.requestFocus();
        }
    }
}
