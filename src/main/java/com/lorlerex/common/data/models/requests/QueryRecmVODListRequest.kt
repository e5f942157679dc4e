/*
 * Holds the parameters of a RecmVOD list query as a data class whose fields Jackson maps to the
 * keys named by each @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.RecmVODFilter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * count, offset and action have no defaults and must be passed; every other field defaults to
 * null, so callers set only the filters they use.
 */
data class QueryRecmVODListRequest(
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("action")
    val action: Int,
    @JsonProperty("sortType")
    val sortType: String? = null,
    @JsonProperty("subjectID")
    val subjectID: String? = null,
    @JsonProperty("position")
    val position: String? = null,
    @JsonProperty("VODTypes")
    val VODTypes: List<Int>? = null,
    @JsonProperty("recmVODFilter")
    val recmVODFilter: RecmVODFilter? = null,
) : BaseRequest()
