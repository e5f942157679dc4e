/*
 * Sends each non-null error from the global error flow to handleGlobalError. The flow is cleared
 * after every emission, null ones included, and again on an exception.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState

internal suspend fun MainActivity.initErrorHandling() {
    try {
        // Error handling
        GlobalState.errorStateFlow.collect { throwable ->
            if (throwable != null) {
                handleGlobalError(throwable)
            }
            GlobalState.clearErrorFlow()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        GlobalState.clearErrorFlow()
    }
}
