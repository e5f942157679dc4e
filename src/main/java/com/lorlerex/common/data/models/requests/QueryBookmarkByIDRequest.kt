/*
 * Holds a bookmark query request; bookmarkType, contentID and IDType must be supplied at
 * construction, while extensionFields may be left null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryBookmarkByIDRequest(
    @JsonProperty("bookmarkType") val bookmarkType: String,
    @JsonProperty("contentID") val contentID: String,
    @JsonProperty("IDType") val IDType: Int,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
