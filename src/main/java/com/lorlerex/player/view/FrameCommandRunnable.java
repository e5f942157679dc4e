package com.lorlerex.player.view;

import android.view.View;
import android.webkit.WebView;

import com.lorlerex.common.ui.NoScrollWebView;

import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding;

/**
 * Runs one named frame command: closeFrame, removeFocus or getFocus. Any other string is ignored.
 */
public final class FrameCommandRunnable implements Runnable {
    public final String action;
    public final FragmentPlayerBinding binding;
    public final PlayerParentFragment fragment;

    public FrameCommandRunnable(String str, FragmentPlayerBinding fragmentPlayerBinding2, PlayerParentFragment playerParentFragment) {
        this.action = str;
        this.binding = fragmentPlayerBinding2;
        this.fragment = playerParentFragment;
    }

    @Override
    public final void run() {
        String str = this.action;
        int iHashCode = str.hashCode();
        PlayerParentFragment playerParentFragment = this.fragment;
        // Hash codes only narrow the match, and equals confirms it. A string that merely shares a
        // hash does nothing.
        if (iHashCode != -2084710827) {
            FragmentPlayerBinding fragmentPlayerBinding2 = this.binding;
            if (iHashCode == -316793164) {
                if (str.equals("removeFocus")) {
                    fragmentPlayerBinding2.frameWebView.clearFocus();
                    fragmentPlayerBinding2.frameWebView.setFocusable(false);
                    return;
                }
                return;
            }
            if (iHashCode == 1953430306 && str.equals("getFocus")) {
                // Focusable must be set before requestFocus, or the focus request is refused.
                fragmentPlayerBinding2.frameWebView.setFocusable(true);
                NoScrollWebView noScrollWebView = fragmentPlayerBinding2.frameWebView;
                noScrollWebView.requestFocus();
                // A fresh back-key listener is attached each time focus is taken, bound to the
                // frame view.
                noScrollWebView.setOnKeyListener(new BackKeyListener(noScrollWebView, playerParentFragment));
                return;
            }
            return;
        }
        if (str.equals("closeFrame")) {
            // Focus is cleared before destruction. Both steps read the fragment's current webView,
            // which may differ from the binding's frame view.
            View view = playerParentFragment.getWebView();
            if (view != null) {
                view.clearFocus();
            }
            WebView activeWebView = playerParentFragment.getWebView();
            if (activeWebView != null) {
                playerParentFragment.destroyWebView(activeWebView);
            }
        }
    }
}
