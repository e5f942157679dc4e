/*
 * Watches the fragment's embedded web view. After each page load it injects a script that forwards
 * every message posted to the page's parent window, JSON-encoded, to the Android receiveMessage
 * bridge. Any resource, HTTP or SSL error clears focus on the fragment's current web view and
 * destroys it. A toast is shown for SSL errors and for main-frame failures, while other failures
 * go to the default handling first.
 */
package com.lorlerex.player.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlerex.common.extensions.UiExtensionsKt;

import cy.com.cyta.cytavisiongo.R;

public final class PlayerWebViewClient2 extends WebViewClient {
    public final PlayerParentFragment fragment;

    public PlayerWebViewClient2(PlayerParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl("javascript:(function() {window.parent.addEventListener ('message', function(event) { Android.receiveMessage(JSON.stringify(event.data));});})()");
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // A null request counts as a non-main-frame failure: it gets the default handling and no
        // toast.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        } else {
            UiExtensionsKt.showToast(fragment, R.string.gen_error);
        }
        // Teardown acts on fragment.getWebView(), which may differ from the webView argument, and
        // is skipped when that returns null.
        WebView activeWebView = fragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            fragment.destroyWebView(activeWebView);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } else {
            UiExtensionsKt.showToast(fragment, R.string.gen_error);
        }
        WebView activeWebView = fragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            fragment.destroyWebView(activeWebView);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error shows the toast, whatever frame it came from.
        UiExtensionsKt.showToast(fragment, R.string.gen_error);
        WebView activeWebView = fragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            fragment.destroyWebView(activeWebView);
        }
    }
}
