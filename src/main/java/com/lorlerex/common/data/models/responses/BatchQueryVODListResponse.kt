/*
 * Holds the simple VOD list from a batch VOD query, and that list may be null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.SimpleVOD
import com.fasterxml.jackson.annotation.JsonProperty

data class BatchQueryVODListResponse(
    @JsonProperty("simpleVODList") val simpleVODList: List<SimpleVOD>?
) : BaseResponse()
