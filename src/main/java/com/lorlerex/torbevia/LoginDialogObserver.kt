/*
 * Collects GlobalState's dialog state flow into an ActionCollector built with the activity and 3,
 * printing any exception instead of rethrowing.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState

class LoginDialogObserver(private val activity: MainActivity) {

    suspend fun run() {
        try {
            GlobalState.dialogStateFlow.collect(ActionCollector(activity, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
