/*
 * Request body that reports the PVR recording being played, identified by planID and fileID, with
 * Jackson writing each field under its @JsonProperty name.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 通知用户当前播放的PVR信息
 */
data class ReportPVRRequest(
    @JsonProperty("planID")
    val planID: String,

    @JsonProperty("fileID")
    val fileID: String,

    @JsonProperty("action")
    val action: Int,

    @JsonProperty("isDownload")
    val isDownload: Boolean? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest() {

    /**
     * The action codes here cover only starting and stopping playback.
     */
    companion object {
        const val ACTION_START_PLAYBACK = 0
        const val ACTION_STOP_PLAYBACK = 1
    }
}
