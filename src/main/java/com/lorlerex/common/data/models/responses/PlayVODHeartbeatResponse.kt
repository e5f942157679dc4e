/*
 * Holds a VOD heartbeat reply from JSON. Here isValid is a non-null Int, whereas the NPVR
 * heartbeat reply uses Boolean. Interrupter is optional text.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayVODHeartbeatResponse(
    @JsonProperty("isValid")
    val isValid: Int,

    @JsonProperty(value = "interrupter")
    val interrupter: String?,

    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>?

) : BaseResponse()
