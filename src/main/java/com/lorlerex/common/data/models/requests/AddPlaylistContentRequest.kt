/*
 * Request body that lists the PlaylistContent entries to add, with optional autoCover and
 * extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaylistContent
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * contents is required but may be empty, since nothing here checks its size; autoCover is a
 * nullable Int that is null by default.
 */
data class AddPlaylistContentRequest(
    @param:JsonProperty("contents")
    val contents: List<PlaylistContent>,
    @param:JsonProperty("autoCover")
    val autoCover: Int? = null,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
