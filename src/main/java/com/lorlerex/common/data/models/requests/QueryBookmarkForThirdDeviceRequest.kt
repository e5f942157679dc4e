/*
 * Holds a bookmark query request whose count and offset have no defaults and must be given, while
 * the type list, sort type, sub-content count and extension fields may stay null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryBookmarkForThirdDeviceRequest(
    @JsonProperty("bookmarkTypes") val bookmarkTypes: List<String>? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
    @JsonProperty("sortType") val sortType: String? = null,
    @JsonProperty("subContentCount") val subContentCount: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
