/*
 * Carries the paging and filter parameters of a reminder query, mapped to JSON through Jackson
 * annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only count and offset are required; queryType, contentType and extensionFields default to null.
 */
data class QueryReminderRequest(
    @JsonProperty("queryType")
    val queryType: Int? = null,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
