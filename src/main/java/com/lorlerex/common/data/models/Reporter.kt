/*
 * Drives a repeating player heartbeat on a Handler, where each doHeartbeat runs the subclass's
 * request in a coroutine and posts heartbeatRunnable to repeat one minute later. An invalid
 * response or a thrown exception goes to the listener and clears pending callbacks, which stops
 * the loop. pauseHeartbeat clears callbacks and sets heartbeatPaused, and resumeHeartbeat restarts
 * the loop only while that flag is set.
 */
package com.lorlerex.common.data.models

import android.os.Handler
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.responses.PlayChannelHeartbeatResponse
import logging.AppLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class Reporter(
    val playerId: Int,
    val cytaApi: CytaApi,
    private val onInvalidHeartbeatListener: OnInvalidHeartbeatListener
) {
    /**
     * The no-argument Handler uses the constructing thread's looper, so a Reporter must be created
     * on a thread that has one.
     */
    val handler = Handler()
    var heartbeatPaused = false

    abstract suspend fun getHeartbeatCall(): PlayChannelHeartbeatResponse?

    fun removeHeartbeat() {
        handler.removeCallbacksAndMessages(null)
    }

    fun doHeartbeat() {
        GlobalScope.launch {
            try {
                val response = getHeartbeatCall()
                if (response != null && !response.isValid) {
                    AppLogger.log("Player heartbeat")
                    onInvalidHeartbeatListener.onInvalidHeartbeat(IllegalStateException("Invalid heartbeat response"))
                    removeHeartbeat()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onInvalidHeartbeatListener.onInvalidHeartbeat(e)
                removeHeartbeat()
            }
        }

        // Clearing first keeps at most one heartbeat queued, even when doHeartbeat is called while
        // one is already pending.
        removeHeartbeat()
        handler.postDelayed(heartbeatRunnable, 60 * 1000)
    }

    fun pauseHeartbeat() {
        AppLogger.log("Pausing heartbeat")
        heartbeatPaused = true
        handler.removeCallbacksAndMessages(null)
    }

    fun resumeHeartbeat() {
        if (heartbeatPaused) {
            AppLogger.log("Resuming heartbeat")
            heartbeatPaused = false
            doHeartbeat()
        }
    }

    abstract suspend fun onRelease()

    abstract suspend fun onPrepared()

    val heartbeatRunnable: Runnable = Runnable { doHeartbeat() }

    interface OnInvalidHeartbeatListener {
        fun onInvalidHeartbeat(exception: Exception) {}
    }
}
