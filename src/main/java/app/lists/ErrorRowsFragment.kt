/*
 * Gives leanback rows fragments a final reportError that logs any throwable, null included, then
 * posts non-null ones to GlobalState, logging rather than rethrowing a failed post.
 */
package app.lists

import androidx.leanback.app.RowsSupportFragment
import app.crash.GlobalState
import errors.ErrorHandler
import logging.AppLogger

abstract class ErrorRowsFragment : RowsSupportFragment(), ErrorHandler {

    final override fun reportError(e: Throwable?) {
        AppLogger.logThrowable(e)
        try {
            e?.also {
                GlobalState.postError(it)
            }
        } catch (ex : Exception) {
            AppLogger.logThrowable(ex)
        }
    }

}
