/*
 * Describes the JSON body of a VOD playback heartbeat, which names a non-null VODID and mediaID
 * and may add extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayVODHeartbeatRequest(
    @get:JsonProperty("VODID") val VODID: String,
    @JsonProperty("mediaID") val mediaID: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
