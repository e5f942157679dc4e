/*
 * Carries MyContent entries with a total count and named extension parameters, each bound to the
 * JSON key in its @JsonProperty.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.MyContent
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * total is a non-nullable Int, but contents may still be null.
 */
data class QueryMyContentResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("contents") val contents: List<MyContent>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
