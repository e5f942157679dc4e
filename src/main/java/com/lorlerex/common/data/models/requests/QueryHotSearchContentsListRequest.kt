/*
 * Paged request where count, offset and a String boardType are all required, and only
 * extensionFields may be omitted, defaulting to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryHotSearchContentsListRequest (
    @JsonProperty("count") val count : Int,
    @JsonProperty("offset") val offset : Int,
    @JsonProperty("boardType") val boardType : String,
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
): BaseRequest()
