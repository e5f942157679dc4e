/*
 * Holds a bookmark query request with an optional BookmarkFilter; count and offset are required,
 * the rest default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.BookmarkFilter
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, equality and copy cover only these constructor properties, not anything
 * inherited from BaseRequest.
 */
data class QueryBookmarkRequest(
    @JsonProperty("bookmarkTypes") val bookmarkTypes: List<String>? = null,
    @JsonProperty("filter") val filter: BookmarkFilter? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
    @JsonProperty("sortType") val sortType: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
