/*
 * Carries a response listing related Content entries plus extension fields; both lists are
 * nullable, so callers must handle their absence.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Content
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetRelatedContentResponse(
    @JsonProperty("contents") val contents: List<Content>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
