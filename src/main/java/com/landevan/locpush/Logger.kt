package com.landevan.locpush

import android.util.Log

/**
 * Locpush's internal logger.
 *
 */
internal class Logger {

    companion object {
        /**
         * Whether Locpush's logs are enabled.
         */
        internal var isEnabled: Boolean = true

        /**
         * Log level for Locpush's logger.
         */
        var logLevel: LocpushLogsLevel = LocpushLogsLevel.Verbose

        /**
         * Enables or disables Locpush's logs.
         *
         * @param enabled: flag for enabling or disabling logs.
         */
        fun setLogsEnabled(enabled: Boolean) {
            isEnabled = enabled
        }

        /**
         * Verbose log (if [logLevel] is set to [LocpushLogsLevel.Verbose]).
         *
         * @param tag: a string TAG for the current log.
         * @param message: the log text.
         */
        fun d(tag: String, message: String) {
            // Debug output appears only at Verbose; isEnabled = false silences every level.
            if (isEnabled && logLevel is LocpushLogsLevel.Verbose) {
                Log.d(tag, message)
            }
        }

        /**
         * Warning log (if [logLevel] is set to [LocpushLogsLevel.Verbose] or [LocpushLogsLevel.Warning]).
         *
         * @param tag: a string TAG for the current log.
         * @param message: the log text.
         */
        fun w(tag: String, message: String) {
            // Warnings appear at Warning or Verbose, but not at other levels.
            if (isEnabled && (logLevel is LocpushLogsLevel.Warning || logLevel is LocpushLogsLevel.Verbose)) {
                Log.w(tag, message)
            }
        }

        /**
         * Error log (if [logLevel] is not [LocpushLogsLevel.None]).
         *
         * @param tag: a string TAG for the current log.
         * @param message: the log text.
         */
        fun e(tag: String, message: String) {
            // Errors appear at every level except None, as long as isEnabled is true.
            if (isEnabled && logLevel !is LocpushLogsLevel.None) {
                Log.e(tag, message)
            }
        }

        /**
         * Error log (if [logLevel] is not [LocpushLogsLevel.None]).
         *
         * @param tag: a string TAG for the current log.
         * @param t: the throwable thrown.
         */
        fun e(tag: String, t: Throwable) {
            if (isEnabled && logLevel !is LocpushLogsLevel.None) {
                Log.e(tag, t.message, t)
            }
        }
    }
}
