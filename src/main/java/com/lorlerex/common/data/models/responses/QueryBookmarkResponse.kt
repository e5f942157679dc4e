/*
 * Carries a decoded bookmark list with count, version and extension fields; total is Int? here,
 * while the channel responses declare it as a plain Int.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.BookmarkItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryBookmarkResponse(

    @JsonProperty("total") val total: Int?,
    @JsonProperty("version") val version: String?,
    @JsonProperty("bookmarks") val bookmarks: List<BookmarkItem>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse() {
}
