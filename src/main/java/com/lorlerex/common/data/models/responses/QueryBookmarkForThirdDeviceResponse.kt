/*
 * Carries a decoded list of bookmarks with a count and version; its fields match
 * QueryBookmarkResponse exactly, so the two differ only by type.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.BookmarkItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryBookmarkForThirdDeviceResponse(

    @JsonProperty("total") val total: Int?,
    @JsonProperty("version") val version: String?,
    @JsonProperty("bookmarks") val bookmarks: List<BookmarkItem>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse() {
}
