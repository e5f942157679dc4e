/*
 * Holds bookmarks and optional named extension parameters as a request body. Its shape matches the
 * third-device variant, but it is a separate type.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.Bookmark
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because this is a data class, two requests with equal lists compare equal, and copy can swap
 * either list.
 */
data class CreateBookmarkRequest(
    @JsonProperty("bookmarks") val bookmarks: List<Bookmark>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
