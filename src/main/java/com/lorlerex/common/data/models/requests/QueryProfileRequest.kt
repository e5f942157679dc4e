/*
 * Defines the JSON body for profile queries, where type, count and offset are required and
 * condition, isReturnPassword and extensionFields default to null. isReturnPassword is an Int, not
 * a Boolean.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryProfileRequest(
    @JsonProperty("type")
    val type: Int,

    @JsonProperty("condition")
    val condition: List<String>? = null,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("isReturnPassword")
    val isReturnPassword: Int? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null

) : BaseRequest()
