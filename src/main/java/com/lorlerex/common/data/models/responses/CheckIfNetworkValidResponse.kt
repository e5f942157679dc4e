/*
 * Holds a network-validity check reply. isValidNetwork is a nullable Int rather than a Boolean, so
 * callers must compare it as a number and handle null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class CheckIfNetworkValidResponse(
    @JsonProperty("resourceIP") val resourceIP: String?,
    @JsonProperty("isValidNetwork") val isValidNetwork: Int?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
