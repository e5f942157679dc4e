/*
 * Request body whose only field is an optional list of NamedParameter extension fields, defaulting
 * to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPayTypeRequest(
        @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : com.lorlerex.common.data.models.requests.BaseRequest()
