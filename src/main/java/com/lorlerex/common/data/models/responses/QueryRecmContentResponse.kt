/*
 * Holds the parsed JSON reply carrying recmContents, a strategyCount and extension fields, with
 * each JSON key bound by name to a constructor parameter through @JsonProperty.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.RecmContents
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so callers must handle null for each one before reading it.
 */
data class QueryRecmContentResponse(
    @JsonProperty("recmActionID") val recmActionID: String?,
    @JsonProperty("recmContents") val recmContents: List<RecmContents>?,
    @JsonProperty("strategyCount") val strategyCount: Int?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
