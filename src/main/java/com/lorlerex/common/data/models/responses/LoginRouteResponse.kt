/*
 * Jackson builds this login-route reply from JSON, binding each constructor parameter to its JSON
 * key through @JsonProperty.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only vspURL and vspHttpsURL are non-null; every other field here may come back null.
 */
data class LoginRouteResponse(
    @JsonProperty("vspURL") val vspURL: String,
    @JsonProperty("vspHttpsURL") val vspHttpsURL: String,
    @JsonProperty("backupVspURLs") val backupVspURLs: List<String>?,
    @JsonProperty("backupVspHttpsURLs") val backupVspHttpsURLs: List<String>?,
    @JsonProperty("premsisdn") val premsisdn: String?,
    @JsonProperty("subnetID") val subnetID: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
