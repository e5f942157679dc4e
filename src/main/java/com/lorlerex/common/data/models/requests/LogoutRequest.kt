/*
 * Logout request body in which every field is nullable and defaults to null, so a bare
 * LogoutRequest() is valid.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson writes each property under the JSON key named in its annotation.
 */
data class LogoutRequest(
    @JsonProperty("type") val type: Int? = null,
    @JsonProperty("unbind") val unbind: Int? = null,
    @JsonProperty("deviceStatus") val deviceStatus: Int? = null,
    @JsonProperty("physicalDeviceId") val physicalDeviceId: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
