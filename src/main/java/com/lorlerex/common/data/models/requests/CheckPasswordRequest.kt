/*
 * Request body for checking a password, which is its only required field.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * type, correlator and extensionFields default to null, so callers may leave them out.
 */
data class CheckPasswordRequest (
    @JsonProperty("password") val password: String,
    @JsonProperty("type") val type: Int? = null,
    @JsonProperty("correlator") val correlator: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
