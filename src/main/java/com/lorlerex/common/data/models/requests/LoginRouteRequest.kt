package com.lorlerex.common.data.models.requests

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JsonProperty names set the wire keys, and both fields may be left null.
 */
@StabilityInferred(parameters = 1)
data class LoginRouteRequest(
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("disableVSPAddr") val disableVSPAddr: String? = null
) : BaseRequest()
