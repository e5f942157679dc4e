/*
 * Holds an optional subnetId and extension parameters, each bound by Jackson to a same-named JSON
 * key and defaulting to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryEulaRequest(
        @JsonProperty("subnetId") val subnetId: String? = null,
        @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
