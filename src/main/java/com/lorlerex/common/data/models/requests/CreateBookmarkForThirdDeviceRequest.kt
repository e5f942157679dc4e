/*
 * Bundles a list of bookmarks with optional named extension parameters into a request body, with
 * each JSON key fixed by its annotation.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.Bookmark
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The extensionFields argument defaults to null, so callers may build the request from bookmarks
 * alone.
 */
data class CreateBookmarkForThirdDeviceRequest(
    @JsonProperty("bookmarks") val bookmarks: List<Bookmark>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
