/*
 * One object serves as three startup callbacks for MainActivity. Each reads or calls the activity
 * directly, and the object keeps no state of its own.
 */
package com.lorlerex.torbevia

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.AppLogger

/**
 * Callbacks for MainActivity startup: splash keep-on-screen condition,
 * Locpush token task completion and a boolean activity result.
 */
class StartupCallbacks(
    val activity: MainActivity,
) : SplashScreen.KeepOnScreenCondition, OnCompleteListener<String>, ActivityResultCallback<Boolean> {

    /**
     * The splash screen checks this condition repeatedly and stays up while activity.active is
     * true.
     */
    override fun shouldKeepOnScreen(): Boolean = activity.active

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // A failed task, or a successful one with a null result, ends without logging or
            // updating the token.
            val token = task.result ?: return
            AppLogger.log("MainActivity Locpush start token: $token")
            activity.locpush.updateLocpushToken(token)
        }
    }

    override fun onActivityResult(result: Boolean) {
        // Only a false result shows the dialog; true is ignored.
        if (!result) {
            activity.showNotificationPermissionDialog()
        }
    }
}
