/*
 * Login-routing request body whose two string fields are both optional, defaulting to null.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class LoginRouteRequest(
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("disableVSPAddr") val disableVSPAddr: String? = null
) : BaseRequest()
