/*
 * Packs several small lambdas into one (Any?) -> Any class, with an integer mode selecting the
 * behaviour. Most modes treat the argument as a SemanticsPropertyReceiver and set the stored
 * description as its content description, some also setting a role. Mode 4 instead treats the
 * argument as a Context and builds a WebView.
 */
package ui.composables.common

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lorlerex.common.data.utils.DatastoreHandler

/**
 * description is always set in the semantics modes; mode 4 loads it as a URL.
 */
class SemanticsLabel(private val description: String, private val mode: Int) : (Any?) -> Any {
    /**
     * A p1 of the wrong type for the mode throws ClassCastException. The semantics modes return
     * Unit and mode 4 returns the new view.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = description
                return Unit
            }
            1 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = description
                return Unit
            }
            2 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // Mode 2 marks the node as a carousel.
                semantics.role = Role.Carousel
                semantics.contentDescription = description
                return Unit
            }
            3 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // Mode 3 marks the node as a switch.
                semantics.role = Role.Switch
                semantics.contentDescription = description
                return Unit
            }
            4 -> {
                val context = p1 as Context
                // JavaScript is switched on, and a plain WebViewClient keeps page navigation
                // inside this view.
                val webView = WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    DatastoreHandler.getTokenInfoSync(context)

                    // The stored description string is the address given to loadUrl.
                    description?.let { loadUrl(it) }

                }
                // The WebView is created fresh on every call, so each invocation yields a separate
                // view.
                return webView
            }
            5 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = description
                // Modes 5 and 6 both end with a description plus the Button role. They differ only
                // in the order the two properties are set.
                semantics.role = Role.Button
                return Unit
            }
            6 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.role = Role.Button
                semantics.contentDescription = description
                return Unit
            }
            else -> {
                // Modes 0, 1 and any unlisted mode set only the description.
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = description
                return Unit
            }
        }
    }
}
