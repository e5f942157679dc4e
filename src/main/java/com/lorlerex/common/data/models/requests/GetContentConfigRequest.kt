/*
 * Request body whose types list and extension fields are both optional and default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetContentConfigRequest(
    @JsonProperty("types")
        val types: List<String>? = null,
    @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
