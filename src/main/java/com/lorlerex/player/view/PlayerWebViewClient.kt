/*
 * Handles page events for the fragment's polls web view. After each page load it injects a script
 * that forwards window messages to the app. On load, HTTP or SSL errors it hides the web view.
 * Main-frame errors and every SSL error also show a generic error toast.
 */
package com.lorlerex.player.view

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorlerex.common.extensions.showToast
import com.lorlerex.common.ui.NoScrollWebView
import cy.com.cyta.cytavisiongo.R

class PlayerWebViewClient(
    private val fragment: PlayerParentFragment,
    private val webView: NoScrollWebView
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {

        // The script listens on window.parent and passes each message's data, serialized with
        // JSON.stringify, to Android.receiveMessage.
        view?.loadUrl("javascript:(function() {window.parent.addEventListener (\'message\', function(event) { Android.receiveMessage(JSON.stringify(event.data));});})()")
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Subresource errors get the default handling without a toast, but the web view is still
        // hidden.
        if (request?.isForMainFrame == true) {
            fragment.showToast(R.string.gen_error)
        } else {
            super.onReceivedError(view, request, error)
        }

        fragment.hidePollsWebView(webView)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // The same split as for load errors: only main-frame HTTP errors show the toast.
        if (request?.isForMainFrame == true) {
            fragment.showToast(R.string.gen_error)
        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        fragment.hidePollsWebView(webView)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Every SSL error, whatever frame it comes from, shows the toast and hides the web view.
        fragment.showToast(R.string.gen_error)
        fragment.hidePollsWebView(webView)
    }
}
