/*
 * Reports live-channel playback to the Cyta API for one player. It tracks the current and previous
 * channel and media ids and sends a report when playback is prepared, released or toggles
 * timeshift, and it builds the heartbeat request that the Reporter base class uses.
 * setChannelAndMediaId must run before the other calls, because they all read those ids. Each
 * ReportChannelRequest leads with a code for its event: 0 for a first start, 2 for a switch, 1 for
 * a release and 3 for a timeshift change. businessType is "BTV" when playbillId is null and "CUTV"
 * otherwise.
 */
package com.lorlerex.api.data.reporters

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.requests.PlayChannelHeartbeatRequest
import com.lorlerex.common.data.models.requests.ReportChannelRequest
import com.lorlerex.common.data.models.responses.PlayChannelHeartbeatResponse
import logging.AppLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChannelReporter(
    playerId: Int,
    cytaApi: CytaApi,
    onInvalidHeartbeatListener: Reporter.OnInvalidHeartbeatListener
) : Reporter(playerId, cytaApi, onInvalidHeartbeatListener) {

    private var channelId: String? = null
    private var mediaId: String? = null
    /**
     * Holds the previous pair, written only when setChannelAndMediaId receives a different pair. A
     * non-null value makes onPrepared send a switch report.
     */
    private var oldChannelId: String? = null
    private var oldMediaId: String? = null
    private var isTimeshift: Boolean = false

    var playbillId: String? = null
    var productId: String? = null
    var isDownload: Boolean? = false

    /**
     * Returns null without calling the API until both ids are set. playbillId is passed through
     * and may be null.
     */
    override suspend fun getHeartbeatCall(): PlayChannelHeartbeatResponse? {
        return if (channelId != null && mediaId != null) {
            val request = PlayChannelHeartbeatRequest(
                channelId!!,
                playbillId,
                mediaId!!,
                null,
                playerId.toString(),
                null
            )
            safeApiCall(false) {
                cytaApi.playChannelHeartbeat(request)
            }
        } else {
            null
        }
    }

    override suspend fun onPrepared() {
        val localChannelId = channelId ?: return
        val localMediaId = mediaId ?: return

        // With a previous pair, this sends code 2 with both the old and next ids. For example,
        // setting (A, m1) and then (B, m2) reports A→B. Otherwise it sends code 0 with only the
        // current ids.
        val reportChannelRequest = if (oldChannelId != null || oldMediaId != null) {
            ReportChannelRequest(
                2,
                channelID = oldChannelId!!,
                nextChannelID = channelId!!,
                mediaID = oldMediaId!!,
                nextMediaID = mediaId!!,
                productID = productId ?: "",
                subjectID = "-1",
                businessType = if (playbillId == null) "BTV" else "CUTV",
                playbillID = playbillId
            )
        } else {
            ReportChannelRequest(
                0,
                channelID = localChannelId,
                mediaID = localMediaId,
                businessType = if (playbillId == null) "BTV" else "CUTV",
                productID = productId ?: "",
                subjectID = "-1",
                playbillID = playbillId
            )
        }
        // Returning on failure means the heartbeat starts only after the report call completes
        // without throwing.
        try {
            safeApiCall(true) {
                cytaApi.reportChannel(reportChannelRequest)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            AppLogger.log("Report channel onPrepared $reportChannelRequest")
            doHeartbeat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun onRelease() {
        val localChannelId = channelId ?: return
        val localMediaId = mediaId ?: return

        val reportChannelRequest = ReportChannelRequest(
            1,
            playerInstanceId = playerId,
            channelID = localChannelId,
            mediaID = localMediaId,
            businessType = if (playbillId == null) "BTV" else "CUTV",
            productID = productId ?: "",
            subjectID = "-1",
            playbillID = playbillId
        )
        // Both the failure path and the normal path call removeHeartbeat, so the heartbeat stops
        // even if the release report throws.
        try {
            safeApiCall(true) {
                cytaApi.reportChannel(reportChannelRequest)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            removeHeartbeat()
            return
        }
        try {
            AppLogger.log("Report channel onRelease $reportChannelRequest")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        removeHeartbeat()
    }

    fun setChannelAndMediaId(channelId: String, mediaId: String) {
        // A repeated pair is ignored so it doesn't overwrite the old ids. For example, setting (A,
        // m1) twice leaves the old ids null, so onPrepared still sends code 0.
        if (this.channelId == channelId && this.mediaId == mediaId) return
        this.oldChannelId = this.channelId
        this.oldMediaId = this.mediaId
        this.channelId = channelId
        this.mediaId = mediaId
    }

    fun switchTstvState(isTimeshift: Boolean) {
        if (isTimeshift != this.isTimeshift) {
            val reportChannelRequest = ReportChannelRequest(
                3,
                playerInstanceId = playerId,
                channelID = channelId!!,
                mediaID = mediaId!!,
                businessType = if (playbillId == null) "BTV" else "CUTV",
                productID = productId ?: "",
                subjectID = "-1",
                playbillID = playbillId
            )
            // The report and the restarted heartbeat run in GlobalScope, detached from the caller.
            GlobalScope.launch {
                try {
                    safeApiCall(true) {
                        cytaApi.reportChannel(reportChannelRequest)
                    }
                    AppLogger.log("Report channel switchTstvState $reportChannelRequest")
                    doHeartbeat()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The flag updates right away, before the launched report finishes, so a second call
            // with the same value sends nothing.
            this.isTimeshift = isTimeshift
        }
    }

}
