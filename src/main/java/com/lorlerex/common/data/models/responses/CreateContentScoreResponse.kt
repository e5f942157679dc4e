/*
 * Jackson builds this score-creation reply through the annotated constructor parameters.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * newScores is typed Any?, so Jackson fills it with whatever JSON shape arrives, such as a map,
 * list or scalar.
 */
data class CreateContentScoreResponse(
    @param:JsonProperty("newScores") val newScores: Any?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
