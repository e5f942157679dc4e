/*
 * Request body carrying a list of PlaylistContent items for a sort call, plus optional
 * NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaylistContent
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson writes contents as a JSON array in list order, and extensionFields may be left null.
 */
data class SortPlaylistContentRequest(
    @param:JsonProperty("contents")
    val contents: List<PlaylistContent>,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
): BaseRequest()
