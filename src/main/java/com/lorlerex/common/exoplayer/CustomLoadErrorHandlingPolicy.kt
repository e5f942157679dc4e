/*
 * Adjusts the default load-error policy by doubling its minimum retry count and picking a retry
 * delay from the failure. HTTP 403 and parse failures return C.TIME_UNSET, so they are not
 * retried.
 */
package com.lorlerex.common.exoplayer

import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import logging.AppLogger
import kotlin.math.min

class CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getMinimumLoadableRetryCount(dataType: Int): Int =
        (super.getMinimumLoadableRetryCount(dataType) * 2).also {
            AppLogger.debug("getMinimumLoadableRetryCount=$it, dataType=$dataType")
        }
    override fun getRetryDelayMsFor(
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): Long {
        val exception = loadErrorInfo.exception
        if (exception is HttpDataSource.InvalidResponseCodeException) {
            if (exception.responseCode == 403) {
                // Forbidden responses are not retried
                return C.TIME_UNSET
            }
        }
        if (exception is ParserException) return C.TIME_UNSET
        // The delay grows one second per earlier failure and is capped at five seconds: an
        // errorCount of 1 gives 0 ms, 3 gives 2000 ms, and 7 or more gives 5000 ms.
        return min((loadErrorInfo.errorCount - 1) * 1000, 5000).toLong()
    }

}
