/*
 * Collects GlobalState's refresh state flow into an ActionCollector built with the activity and 4,
 * printing any exception instead of rethrowing.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState

class MenuRefreshObserver(private val activity: MainActivity) {

    suspend fun run() {
        try {
            GlobalState.refreshStateFlow.collect(ActionCollector(activity, 4))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
