/*
 * Carries optional filters: genre IDs, languages and a rating ID, each mapped to its JSON key by
 * Jackson and null by default.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class RecmVODFilter(
    @JsonProperty("genreIDs") val genreIDs: List<Int>? = null,
    @JsonProperty("languages") val languages: List<String>? = null,
    @JsonProperty("ratingID") val ratingID: Int? = null
)
