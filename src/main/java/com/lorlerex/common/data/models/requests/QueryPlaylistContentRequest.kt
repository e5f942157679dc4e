/*
 * Defines the JSON body for reading a page of one playlist's contents, where count and offset
 * select the page and extensionFields defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPlaylistContentRequest(
    @JsonProperty("playlistID")
    val playlistID: String,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,

    ) : BaseRequest()
