package com.landevan.locpush

/**
 * Sealed, so an exhaustive when over it must handle all four objects.
 */
sealed class LocpushLogsLevel {
    /**
     * Shows error logs.
     */
    data object Error : LocpushLogsLevel()

    /**
     * Shows error and warning logs.
     */
    data object Warning : LocpushLogsLevel()

    /**
     * Shows all logs.
     */
    data object Verbose : LocpushLogsLevel()

    /**
     * Silent - no logs.
     */
    data object None : LocpushLogsLevel()
}
