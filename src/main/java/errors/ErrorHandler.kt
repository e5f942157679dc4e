package errors

import app.crash.GlobalState
import logging.AppLogger

/**
 * A screen that reports its own errors. The fragment callbacks inject every fragment that
 * implements it. By default a non-null error is logged and posted to GlobalState.
 */
interface ErrorHandler {
    fun reportError(error: Throwable?) {
        if (error == null) return
        AppLogger.d(error)
        GlobalState.postError(error)
    }
}
