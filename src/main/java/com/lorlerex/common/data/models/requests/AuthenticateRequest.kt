package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.AuthenticateBasic
import com.lorlerex.common.data.models.general.AuthenticateDevice2
import com.lorlerex.common.data.models.general.AuthenticateTolerant
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Create authentication
 *
 */
data class AuthenticateRequest(
    @JsonProperty("authenticateBasic")
    val authenticateBasic: AuthenticateBasic,
    @JsonProperty("authenticateDevice")
    val authenticateDevice: AuthenticateDevice2? = null,
    @JsonProperty("authenticateTolerant")
    val authenticateTolerant: AuthenticateTolerant? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
