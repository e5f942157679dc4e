/*
 * Request body that reports the live channel the user is playing, serialized by Jackson under each
 * @JsonProperty name. channelID, mediaID, businessType, productID and subjectID must be supplied.
 * Every other field defaults to null. The action field takes one of the companion codes, such as
 * the switch between live and TSTV.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 通知用户当前播放的直播频道信息
 */
data class ReportChannelRequest(
    @JsonProperty("action")
    val action: Int,

    @JsonProperty("playSessionKey")
    val playSessionKey: String? = null,

    @JsonProperty("playerInstanceId")
    val playerInstanceId: Int? = null,

    @JsonProperty("channelID")
    val channelID: String,

    @JsonProperty("nextChannelID")
    val nextChannelID: String? = null,

    @JsonProperty("playbillID")
    val playbillID: String? = null,

    @JsonProperty("mediaID")
    val mediaID: String,

    @JsonProperty("nextMediaID")
    val nextMediaID: String? = null,

    @JsonProperty("businessType")
    val businessType: String,

    @JsonProperty("isDownload")
    val isDownload: Boolean? = null,

    @JsonProperty("productID")
    val productID: String,

    @JsonProperty("subjectID")
    val subjectID: String,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null

) : BaseRequest() {
    /**
     * Codes for the action field; this class does not check that action holds one of them.
     */
    companion object {
        const val ACTION_START_PLAYBACK = 0
        const val ACTION_STOP_PLAYBACK = 1
        const val ACTION_CHANGE_CHANNEL = 2
        const val ACTION_SWITCH_LIVE_TSTV = 3

    }
}
