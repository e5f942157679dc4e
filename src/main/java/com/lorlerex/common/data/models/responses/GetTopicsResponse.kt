/*
 * Carries a response with nullable topics, version and extension fields, alongside
 * nextIntervalPeriod, which is typed as a non-nullable Int unlike every other field here.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Topic
import com.fasterxml.jackson.annotation.JsonProperty

data class GetTopicsResponse(
    @JsonProperty("nextIntervalPeriod") val nextIntervalPeriod: Int,
    @JsonProperty("version") val version: String?,
    @JsonProperty("topics") val topics: List<Topic>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
