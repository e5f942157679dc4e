/*
 * Carries one decoded page of playlist contents, with Jackson filling each field from the JSON key
 * its @JsonProperty names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Content
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four fields are nullable, so callers must check each before use, total included.
 */
data class QueryPlaylistContentResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("contents") val contents: List<Content>?,
    @JsonProperty("seriesIDs") val seriesIDs: List<String>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
