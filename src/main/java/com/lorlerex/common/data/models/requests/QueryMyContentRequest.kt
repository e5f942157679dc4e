/*
 * Request body named for JSON through Jackson's @JsonProperty; contentType, count and offset have
 * no defaults and must be passed, and the four remaining properties default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, its generated equals and copy cover only these seven constructor properties,
 * not any BaseRequest state.
 */
data class QueryMyContentRequest(
    @JsonProperty("contentType")
    val contentType: String,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("sortType")
    val sortType: String? = null,

    @JsonProperty("productType")
    val productType: Int? = null,

    @JsonProperty("subjectType")
    val subjectType: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
