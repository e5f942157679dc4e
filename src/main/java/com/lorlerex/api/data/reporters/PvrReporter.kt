/*
 * Reports recording playback to CytaApi over a player's lifecycle, keyed by planId and fileId.
 * onPrepared sends reportPVR with action 0 and then starts the inherited heartbeat. onRelease
 * sends action 1 and then calls removeHeartbeat. getHeartbeatCall builds each heartbeat request
 * from the same two ids. All three do nothing, or return null, while either id is unset, so
 * callers must assign both before the player is prepared.
 */
package com.lorlerex.api.data.reporters

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.requests.PlayNPVRHeartbeatRequest
import com.lorlerex.common.data.models.requests.ReportPVRRequest
import com.lorlerex.common.data.models.responses.PlayChannelHeartbeatResponse
import logging.AppLogger

class PvrReporter(
    playerId: Int,
    cytaApi: CytaApi,
    onInvalidHeartbeatListener: Reporter.OnInvalidHeartbeatListener
) : Reporter(playerId, cytaApi, onInvalidHeartbeatListener) {

    var planId: String? = null
    var fileId: String? = null
    var isDownload: Boolean = false

    override suspend fun getHeartbeatCall(): PlayChannelHeartbeatResponse? {
        // With an id missing, no request is sent and the base class gets null rather than a
        // response.
        if (planId == null || fileId == null) return null
        val request = PlayNPVRHeartbeatRequest(planId!!, fileId!!)
        return safeApiCall(
            showLoading = false,
            { cytaApi.playNPVRHeartbeat(request) }
        )
    }

    override suspend fun onPrepared() {
        if (planId == null || fileId == null) return
        val request = ReportPVRRequest(planId!!, fileId!!, 0, isDownload)
        try {
            // The first argument is the showLoading flag that getHeartbeatCall passes by name. If
            // the report throws, the early return means doHeartbeat never runs for this session.
            safeApiCall(true, { cytaApi.reportPVR(request) })
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            AppLogger.log("Report PVR onPrepared $request")
            doHeartbeat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun onRelease() {
        if (planId == null || fileId == null) return
        // Same request as onPrepared, except action 1 instead of 0.
        val request = ReportPVRRequest(planId!!, fileId!!, 1, isDownload)
        try {
            safeApiCall(true, { cytaApi.reportPVR(request) })
        } catch (e: Exception) {
            e.printStackTrace()
            // The heartbeat is removed on this failure path as well as after success, so release
            // always stops it once both ids are set.
            removeHeartbeat()
            return
        }
        try {
            AppLogger.log("Report PVR onRelease $request")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        removeHeartbeat()
    }
}
