package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Playlist
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class handles request to update playlist.
 * @property playlists The list of playlists.
 * @property extensionFields A list of extension fields.
 */
data class UpdatePlaylistRequest(
    @JsonProperty("playlists") val playlists: List<Playlist>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
    ) : BaseRequest()
