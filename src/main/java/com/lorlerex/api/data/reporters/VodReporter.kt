/*
 * Reports video-on-demand playback to CytaApi, keyed by vodId and mediaId, in the same pattern as
 * the recording reporter. onPrepared sends reportVOD with action 0 and starts the heartbeat only
 * if that call did not throw. onRelease sends action 1 and calls removeHeartbeat whether or not
 * the report failed. getHeartbeatCall uses only vodId and mediaId. productId is optional and goes
 * only into the report requests.
 */
package com.lorlerex.api.data.reporters

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.requests.PlayVODHeartbeatRequest
import com.lorlerex.common.data.models.requests.ReportVODRequest
import com.lorlerex.common.data.models.responses.PlayChannelHeartbeatResponse

class VodReporter(
    playerId: Int,
    cytaApi: CytaApi,
    onInvalidHeartbeatListener: Reporter.OnInvalidHeartbeatListener
) : Reporter(playerId, cytaApi, onInvalidHeartbeatListener) {

    var vodId: String? = null
    var mediaId: String? = null
    var productId: String? = null
    var isDownload: Boolean = false

    override suspend fun getHeartbeatCall(): PlayChannelHeartbeatResponse? {
        // productId is not checked here because the heartbeat request does not carry it.
        if (vodId == null || mediaId == null) return null
        val request = PlayVODHeartbeatRequest(vodId!!, mediaId!!)
        return safeApiCall(
            showLoading = false,
            { cytaApi.playVODHeartbeat(request) }
        )
    }

    override suspend fun onPrepared() {
        if (vodId == null || mediaId == null) return
        // subjectID is always sent as "-1". A null productId is sent as an empty string, so only
        // vodId and mediaId gate the report.
        val request = ReportVODRequest(
            action = 0,
            VODID = vodId!!,
            mediaID = mediaId!!,
            isDownload = isDownload,
            subjectID = "-1",
            productID = productId ?: ""
        )
        try {
            safeApiCall(true, { cytaApi.reportVOD(request) })
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // This is reached only when reportVOD did not throw, so a failed start report leaves
            // no heartbeat running.
            doHeartbeat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun onRelease() {
        if (vodId == null || mediaId == null) return
        val request = ReportVODRequest(
            action = 1,
            VODID = vodId!!,
            mediaID = mediaId!!,
            isDownload = isDownload,
            subjectID = "-1",
            productID = productId ?: ""
        )
        try {
            safeApiCall(true, { cytaApi.reportVOD(request) })
        } catch (e: Exception) {
            // This catch block does not return, so the removeHeartbeat call below runs after both
            // success and failure.
            e.printStackTrace()
        }
        removeHeartbeat()
    }
}
