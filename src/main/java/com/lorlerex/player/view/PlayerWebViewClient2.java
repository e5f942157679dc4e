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

/**
 * Every error callback, for any frame, ends by destroying the fragment's active web view. Only
 * main-frame errors and SSL errors show a toast.
 */
public final class PlayerWebViewClient2 extends WebViewClient {
    public final PlayerParentFragment fragment;

    public PlayerWebViewClient2(PlayerParentFragment playerParentFragment) {
        this.fragment = playerParentFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (webView != null) {
            // Injected after every page load. It forwards each message event on the parent window
            // to the Android bridge as a JSON string, so the bridge must be registered under the
            // name Android.
            webView.loadUrl("javascript:(function() {window.parent.addEventListener ('message', function(event) { Android.receiveMessage(JSON.stringify(event.data));});})()");
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        PlayerParentFragment playerParentFragment = this.fragment;
        // Subresource errors still reach the default handler, but the web view is destroyed below
        // anyway.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        } else {
            UiExtensionsKt.showToast(playerParentFragment, R.string.gen_error);
        }
        // This destroys the fragment's current web view, which need not be the view that raised
        // the error.
        WebView activeWebView = playerParentFragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            playerParentFragment.destroyWebView(activeWebView);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        PlayerParentFragment playerParentFragment = this.fragment;
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } else {
            UiExtensionsKt.showToast(playerParentFragment, R.string.gen_error);
        }
        WebView activeWebView = playerParentFragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            playerParentFragment.destroyWebView(activeWebView);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        PlayerParentFragment playerParentFragment = this.fragment;
        // SSL errors show the toast whatever the frame, then tear down the same way.
        UiExtensionsKt.showToast(playerParentFragment, R.string.gen_error);
        WebView activeWebView = playerParentFragment.getWebView();
        if (activeWebView != null) {
            activeWebView.clearFocus();
            playerParentFragment.destroyWebView(activeWebView);
        }
    }
}
