/*
 * Wraps a list of content scores, plus optional named extension parameters, as a request body
 * whose JSON keys come from the annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.ContentScore
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The scores list is required; extensionFields falls back to null when omitted.
 */
data class CreateContentScoreRequest(
    @JsonProperty("scores") val scores: List<ContentScore>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
