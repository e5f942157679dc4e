/*
 * Holds the plan and file identifiers for an NPVR playback heartbeat, sent as a Jackson-serialized
 * request body.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both IDs are required; only extensionFields may be left out.
 */
data class PlayNPVRHeartbeatRequest(
    @JsonProperty("planID")
    val planID: String,
    @JsonProperty("fileID")
    val fileID: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
