/*
 * Request body with a required productId and optional extension fields, named for JSON by Jackson
 * annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetChoosedContentsRequest(
    @JsonProperty("productId")
        val productId: String,
    @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
