/*
 * Takes over the back key for a WebView on key release. It first steps back through the page
 * history, and when there is none it hands the view to the fragment for teardown, unless the view
 * is the polls web view. Once a back key-up arrives, the event is consumed on every path.
 */
package com.lorlerex.player.view;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cy.com.cyta.cytavisiongo.R;

public final class BackKeyListener implements View.OnKeyListener {
    public final PlayerParentFragment fragment;
    public final WebView webView;

    public BackKeyListener(WebView webView, PlayerParentFragment playerParentFragment) {
        this.webView = webView;
        this.fragment = playerParentFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Handles the release of the back key.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            // Key-down events and other keys return false, so other handlers still receive them.
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (webView.getId() != R.id.pollsWebView) {
            webView.clearFocus();
            this.fragment.destroyWebView(webView);
        }
        return true;
    }
}
