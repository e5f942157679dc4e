/*
 * Request body whose policy ID and extension fields are both optional and default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetAdPolicyByIDRequest(
    @JsonProperty("poId")
        val poId: String? = null,
    @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
