/*
 * Request body for deleting content from one playlist, with optional content types and content IDs
 * mapped to JSON keys by Jackson.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * playlistID is the only parameter that is non-null and has no default, so every instance must
 * name a playlist; the other fields default to null.
 */
data class DeletePlaylistContentRequest(
    @JsonProperty("playlistID")
    val playlistID: String,
    @JsonProperty("contentTypes")
    val contentTypes: List<String>? = null,
    @JsonProperty("contentIDs")
    val contentIDs: List<String>? = null,
    @JsonProperty("deleteType")
    val deleteType: Int? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
