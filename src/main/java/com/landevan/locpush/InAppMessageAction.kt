package com.landevan.locpush

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Action type 6: the message carries a deep link in its action data; triggering opens it in the app
 * that handles the link (this app for its own scheme).
 */
internal class InAppMessageAction(
    val context: Context,
    val specifications: LocpushSpecifications
) : Action {

    val url: String get() = specifications.actionData

    override fun trigger() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.e("InAppMessageAction", e)
        }
    }
}
