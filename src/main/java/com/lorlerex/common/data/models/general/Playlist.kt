/*
 * Jackson-mapped playlist where only name is required; playlistID and extension fields are
 * nullable and default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Playlist(
    @JsonProperty("playlistID")
    val playlistID: String? = null,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
