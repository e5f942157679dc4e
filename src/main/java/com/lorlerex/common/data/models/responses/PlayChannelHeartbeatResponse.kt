/*
 * Jackson-mapped reply to a channel playback heartbeat. isValid is a non-nullable Boolean, while
 * interrupter and extensionFields may be null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayChannelHeartbeatResponse(
    @JsonProperty("isValid") val isValid: Boolean,
    @JsonProperty("interrupter")val interrupter: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
