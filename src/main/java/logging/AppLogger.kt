package logging

import android.util.Log

/** The app's log: messages and caught errors go to the Android log under one tag. */
object AppLogger {
    private const val TAG = "App"

    @JvmStatic
    fun log(message: String, vararg values: Any?) {
        Log.i(TAG, if (values.isEmpty()) message else message + " " + values.joinToString(" "))
    }

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) = debug(message)

    @JvmStatic
    fun d(error: Throwable) {
        Log.d(TAG, error.message, error)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    @JvmStatic
    fun logError(error: Throwable) = error(error)

    /** A null error is logged as such. */
    @JvmStatic
    fun logThrowable(error: Throwable?) = if (error != null) error(error) else warn("null error reported")
}
