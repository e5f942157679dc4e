/*
 * Jackson-mapped request body with an optional PVRCondition filter and sort type, plus count and
 * offset that the constructor requires.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.PVRCondition
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * PVRCondition's JSON name is set on the getter.
 */
data class QueryPVRRequest(
    @get:JsonProperty("PVRCondition")
    val PVRCondition: PVRCondition? = null,
    @JsonProperty("sortType")
    val sortType: String? = null,
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
) :
    BaseRequest()
