/*
 * Jackson-mapped response giving a version string, resource IDs and extension fields. All three
 * properties are nullable, so callers must check each.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetLatestResourcesResponse(
    @JsonProperty("version") val version: String?,
    @JsonProperty("resourceIDs") val resourceIDs: List<String>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
