/*
 * Jackson builds this playlist-creation reply through the annotated constructor.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The playlistIDs field is null when the key is absent, which differs from an empty JSON array.
 */
data class CreatePlaylistResponse(
    @param:JsonProperty("playlistIDs") val playlistIDs: List<String>?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
