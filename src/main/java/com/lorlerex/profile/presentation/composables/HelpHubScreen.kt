/*
 * Shows a full-screen WebView inside Compose. The label serves both as the view's accessibility
 * description and as the address it loads.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.view.View

@Composable
fun HelpHubContent(contentDescription: String) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            // The help page itself: a web view on the help hub's address.
            android.webkit.WebView(context).apply {
                this.contentDescription = contentDescription
                // An empty label loads nothing and leaves a blank view. The factory runs once, so
                // a later change to the label does not reload the page.
                if (contentDescription.isNotEmpty()) loadUrl(contentDescription)
            }
        }
    )
}

@Composable
fun HelpHubScreen(label: String) {
    HelpHubContent(contentDescription = label)
}
