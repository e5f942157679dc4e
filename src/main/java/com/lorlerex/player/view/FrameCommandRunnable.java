/*
 * Applies one command string to the player's embedded frame web view, choosing by the string's
 * hash and confirming with equals. "getFocus" makes the view focusable, focuses it and installs a
 * BackKeyListener, and "removeFocus" clears focus and makes the view unfocusable. "closeFrame"
 * clears focus on the fragment's current web view and destroys it. Any other string does nothing.
 */
package com.lorlerex.player.view;

import android.view.View;
import android.webkit.WebView;

import com.lorlerex.common.ui.NoScrollWebView;

import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding;

public final class FrameCommandRunnable implements Runnable {
    public final String action;
    public final FragmentPlayerBinding binding;
    public final PlayerParentFragment fragment;

    public FrameCommandRunnable(String action, FragmentPlayerBinding binding, PlayerParentFragment fragment) {
        this.action = action;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int hashCode = action.hashCode();
        // equals follows each hash match, so a different string that happens to share a hash falls
        // through without acting.
        if (hashCode != -2084710827) {
            if (hashCode == -316793164) {
                if (action.equals("removeFocus")) {
                    binding.frameWebView.clearFocus();
                    binding.frameWebView.setFocusable(false);
                    return;
                }
                return;
            }
            if (hashCode == 1953430306 && action.equals("getFocus")) {
                binding.frameWebView.setFocusable(true);
                NoScrollWebView noScrollWebView = binding.frameWebView;
                noScrollWebView.requestFocus();
                // Each getFocus installs a new listener, and setOnKeyListener replaces the
                // previous one.
                noScrollWebView.setOnKeyListener(new BackKeyListener(noScrollWebView, fragment));
                return;
            }
            return;
        }
        if (action.equals("closeFrame")) {
            // closeFrame acts on fragment.getWebView(), not on binding.frameWebView; when that
            // returns null, nothing is cleared or destroyed.
            View view = fragment.getWebView();
            if (view != null) {
                view.clearFocus();
            }
            WebView activeWebView = fragment.getWebView();
            if (activeWebView != null) {
                fragment.destroyWebView(activeWebView);
            }
        }
    }
}
