/*
 * Pairs a search key with the list of field names it targets.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchWords(
    @JsonProperty("key") val key: String,
    @JsonProperty("fields") val fields: List<String>,
)
