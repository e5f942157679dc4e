/*
 * Receives Firebase push messages and new tokens and hands both to Locpush. Before a Locpush
 * message is handled, a deep link to a player, live TV or details screen saves a flag that
 * requires login first.
 */
package com.lorlerex.torbevia.services

import com.landevan.locpush.Locpush
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import app.prefs.PrefsHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data: Map<String, String> = message.data

        val locpushPlatformTools =
            Locpush.setup(this@MyFirebaseMessagingService)

        val action = locpushPlatformTools.getActionOfNotification(data)
        // Action code 6 is what marks a message as Locpush here; other codes skip the deep-link
        // check.
        val isLocpush = action == 6
        AppLogger.log("Locpush Data: " + data)

        if (isLocpush) {
            val deeplink = data.get("action_data")
            // Prefixes match case-sensitively, and a null or empty action_data never sets the
            // flag.
            if (deeplink != null && !deeplink.isEmpty() && listOf(
                    "exampleapp://player?channelId=",
                    "exampleapp://livetv?subjectId=",
                    "exampleapp://details?vodId="
                ).any { prefix ->
                    deeplink.startsWith(prefix, false)
                }
            ) {
                AppLogger.log("Locpush: User should login first")
                PrefsHelper.saveBoolean("shouldLoginForDeeplink", true)
            }
        }

        // Runs for every message, Locpush or not, after any login flag has been saved.
        locpushPlatformTools.delegateActionOpening(true, false)
            .handleLocpushMessage(data)
    }

    /**
     * A new or rotated token is registered with Locpush (a token it already holds is not sent again).
     */
    override fun onNewToken(token: String) {
        AppLogger.log("New Firebase token: $token")
        Locpush.setup(this).updateLocpushToken(token)
    }
}
