/*
 * Describes one heartbeat for a channel being played, as a request body serialized by Jackson;
 * each JsonProperty fixes the JSON key of its field.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only channelID and mediaID have no default, so callers must always pass both; every other field
 * starts as null.
 */
data class PlayChannelHeartbeatRequest(
    @JsonProperty("channelID")
    val channelID: String,
    @JsonProperty("playbillID")
    val playbillID: String? = null,
    @JsonProperty("mediaID")
    val mediaID: String,
    @JsonProperty("playSessionKey")
    val playSessionKey: String? = null,
    @JsonProperty("playerInstanceId")
    val playerInstanceId: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
