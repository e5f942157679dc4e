/*
 * Holds a location reply read from JSON: location and ip strings plus named extension parameters,
 * all nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryLocationResponse(
    @JsonProperty("location") val location: String?,
    @JsonProperty("ip") val ip: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse()
