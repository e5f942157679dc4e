/*
 * Carries hot-key strings and extension fields for a search reply.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchHotKeyResponse(
    @JsonProperty("total")
    val total: Int,
    @JsonProperty("hotKeys")
    val hotKeys: List<String>?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
