/*
 * Carries one decoded bookmark with its version string and extension fields, all nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.BookmarkItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, equals, hashCode and copy use only these three constructor properties, not
 * anything inherited from BaseResponse.
 */
data class QueryBookmarkByIDResponse(

    @JsonProperty("version") val version: String?,
    @JsonProperty("bookmark") val bookmark: BookmarkItem?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse() {
}
