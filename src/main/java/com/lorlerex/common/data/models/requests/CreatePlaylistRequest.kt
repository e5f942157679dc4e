/*
 * Carries a list of playlists and optional named extension parameters as a request body whose JSON
 * keys come from the annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Playlist
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Equality and copy come from the data class, covering both the playlists list and the
 * extensionFields list.
 */
data class CreatePlaylistRequest(
    @JsonProperty("playlists") val playlists: List<Playlist>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
