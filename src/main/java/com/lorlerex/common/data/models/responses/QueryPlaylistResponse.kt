/*
 * Holds a decoded playlist query reply, with Jackson filling each field from the JSON key its
 * @JsonProperty names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Playlist
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field may be null, so a null playlists list needs handling apart from an empty one.
 */
data class QueryPlaylistResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("playlists") val playlists: List<Playlist>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
