/*
 * Collects GlobalState's enabled state flow into an ActionCollector built with the activity and 5,
 * printing any exception instead of rethrowing.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState

class SplashScreenObserver(private val activity: MainActivity) {

    suspend fun run() {
        try {
            GlobalState.enabledStateFlow.collect(ActionCollector(activity, 5))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
