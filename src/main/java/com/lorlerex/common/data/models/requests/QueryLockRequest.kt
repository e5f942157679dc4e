/*
 * Request body whose properties map to same-named JSON keys via @JsonProperty; count and offset
 * are required Ints, and every other property is nullable and defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isShare is typed as a nullable Int, not a Boolean, so its JSON value is numeric.
 */
data class QueryLockRequest(
    @JsonProperty("profileID")
    val profileID: String? = null,

    @JsonProperty("isShare")
    val isShare: Int? = null,

    @JsonProperty("lockTypes")
    val lockTypes: List<String>? = null,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("sortType")
    val sortType: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
