/*
 * Holds the JSON reply to an NPVR heartbeat, mapped by Jackson: a Boolean isValid flag and an
 * optional list of NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayNPVRHeartbeatResponse(
    @JsonProperty("isValid")
    val isValid: Boolean,

    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
