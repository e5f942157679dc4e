/*
 * Passes the wrapped exception to GlobalState.postError, printing the stack trace if posting
 * itself throws.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState

class LogoutErrorReporter(private val error: Exception) {

    fun run() {
        try {
            GlobalState.postError(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
