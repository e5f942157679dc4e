/*
 * Request body for deleting playlists by ID, with each property bound to its JSON key by
 * @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields are nullable and default to null, so an instance can be built with no
 * arguments.
 */
data class DeletePlaylistRequest(
    @JsonProperty("playlistIDs")
    val playlistIDs: List<String>? = null,
    @JsonProperty("deleteType")
    val deleteType: Int? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
