/*
 * Picks a browser for the login page and opens webViewUrl in a Custom Tab. It lists activities
 * that can view an https URL and keeps those whose package also resolves a Custom Tabs service. It
 * then prefers the Chrome channels in a fixed order and binds a CustomTabsConnection to the chosen
 * package, which launches the tab. With no such browser it launches a plain Custom Tabs intent,
 * and if no activity can open it, hides the login view and clears the global success flag. Nothing
 * happens when showLoginWebView is false or webViewUrl is null.
 */
package com.lorlerex.login.presentation.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_OFF
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import app.crash.GlobalState

/**
 * Chrome release-channel package names, checked in this order when choosing the provider.
 */
private const val CHROME_PACKAGE = "com.android.chrome"
private const val CHROME_BETA = "com.chrome.beta"
private const val CHROME_DEV = "com.chrome.dev"
private const val CHROME_CANARY = "com.chrome.canary"

suspend fun launchLoginWebView(
    showLoginWebView: Boolean,
    webViewUrl: String?,
    context: Context,
    onShowLoginWebViewChanged: (Boolean) -> Unit
) {
    if (showLoginWebView && webViewUrl != null) {
                   // The same callback is handed to the connection, which registers it on the new
                   // session.
                   val customTabsSessionCallback =
                CustomTabsNavigationCallback(onShowLoginWebViewChanged)

            // Prioritize Chrome, then fallback to whatever is available
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
            val packageMan = context.packageManager

            // Browsers that can open a URL and also provide a Custom Tabs service
            val compatibleBrowserPackages = packageMan
                .queryIntentActivities(intent, 0)
                .filter { packageInfo ->
                    val serviceIntent = Intent(ACTION_CUSTOM_TABS_CONNECTION).apply {
                        // Restricts the service lookup to this browser's package, so
                        // resolveService only answers whether that package exports a Custom Tabs
                        // service.
                        `package` = packageInfo.activityInfo.packageName
                    }
                    packageMan.resolveService(serviceIntent, 0) != null
                }
                .map { it.activityInfo.packageName }

            // Example: for the list [a, com.chrome.beta], stable Chrome is absent, so CHROME_BETA
            // wins over the earlier entry a; an empty list gives null.
            val packageName = when {
                compatibleBrowserPackages.contains(CHROME_PACKAGE) -> CHROME_PACKAGE
                compatibleBrowserPackages.contains(CHROME_BETA) -> CHROME_BETA
                compatibleBrowserPackages.contains(CHROME_DEV) -> CHROME_DEV
                compatibleBrowserPackages.contains(CHROME_CANARY) -> CHROME_CANARY
                // When no Chrome channel qualifies, the first package in queryIntentActivities
                // order is used.
                compatibleBrowserPackages.isNotEmpty() -> compatibleBrowserPackages.first()
                else -> null
            }

            if (packageName != null) {
                // Binding is asynchronous: the URL is opened later in
                // CustomTabsConnection.onCustomTabsServiceConnected, not here.
                CustomTabsClient.bindCustomTabsService(
                    context, packageName, CustomTabsConnection(
                        customTabsSessionCallback,
                        packageName,
                        context,
                        webViewUrl,
                        onShowLoginWebViewChanged
                    )
                )
            } else {
                // No browser provides a Custom Tabs service, so the URL is
                // launched without binding to one.
                val builder = CustomTabsIntent.Builder()
                    .setUrlBarHidingEnabled(true)
                    .setShareState(SHARE_STATE_OFF)
                val customTabsIntent = builder.build()
                try {
                    // launchUrl throws ActivityNotFoundException when no app handles the VIEW
                    // intent, which is caught below.
                    customTabsIntent.launchUrl(context, Uri.parse(webViewUrl))
                } catch (e: ActivityNotFoundException) {
                    // Same failure reporting as CustomTabsConnection uses when no session can be
                    // created.
                    onShowLoginWebViewChanged(false)
                    GlobalState.setSuccessFlag(false)
                }
            }
    }
}
