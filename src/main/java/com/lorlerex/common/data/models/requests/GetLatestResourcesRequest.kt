/*
 * Request body whose properties Jackson maps to the JSON keys named in each @JsonProperty
 * annotation.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Version, desktop ID and user token are required; only extensionFields may be omitted and
 * defaults to null.
 */
data class GetLatestResourcesRequest(
    @JsonProperty(value = "version") val version: String,
    @JsonProperty(value = "desktopID") val desktopID: String,
    @JsonProperty(value = "userToken") val userToken: String,
    @JsonProperty(value = "extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
