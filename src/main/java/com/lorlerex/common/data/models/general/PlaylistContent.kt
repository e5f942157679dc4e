/*
 * Jackson-mapped pairing of a playlist ID with a content ID and its content type, all three
 * required.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Series ID and extension fields are nullable and default to null.
 */
data class PlaylistContent(
    @JsonProperty("playlistID")
    val playlistID: String,

    @JsonProperty("contentID")
    val contentID: String,

    @JsonProperty("contentType")
    val contentType: String,

    @JsonProperty("seriesID")
    val seriesID: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
