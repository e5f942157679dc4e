package com.lorlerex.common.data.models.requests

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the other requests here, this does not extend BaseRequest.
 */
@StabilityInferred(parameters = 0)
data class SearchWords(
    @JsonProperty("key") val key: String,
    @JsonProperty("fields") val fields: List<String>,
)
