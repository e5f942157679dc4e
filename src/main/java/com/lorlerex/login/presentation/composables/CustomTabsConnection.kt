/*
 * Binds to a browser's Custom Tabs service and, once connected, opens the login URL in a Custom
 * Tab tied to a new session whose navigation events go to sessionCallback. The tab is launched
 * only from onCustomTabsServiceConnected, so it depends on a prior bindCustomTabsService call. If
 * the browser gives no session, the login view is hidden and the global success flag is cleared.
 */
package com.lorlerex.login.presentation.composables

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_OFF
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.crash.GlobalState

class CustomTabsConnection(
    private val sessionCallback: CustomTabsNavigationCallback,
    private val packageName: String,
    private val context: Context,
    private val url: String,
    private val onShowLoginWebViewChanged: (Boolean) -> Unit,
) : CustomTabsServiceConnection() {

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Intentionally empty.
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        val session = client.newSession(sessionCallback)
        if (session != null) {
            val customTabsIntent = CustomTabsIntent.Builder(session)
                .setShowTitle(false)
                .setShareState(SHARE_STATE_OFF)
                .build()
            // Pins the intent to the bound browser so the tab opens in the package that owns the
            // session, not in another default handler.
            customTabsIntent.intent.`package` = packageName
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            // No session could be created; report the failure
            onShowLoginWebViewChanged(false)
            GlobalState.setSuccessFlag(false)
        }
    }
}
