/*
 * Response body with just the inherited result and an optional list of named extension parameters.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class AddPlaylistContentResponse (
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?,
) : BaseResponse()
