/*
 * Describes a genre read by Jackson. Every field is nullable and defaults to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Genre(
    @JsonProperty("genreID") val genreID: Int? = null,
    @JsonProperty("genreType") val genreType: Int? = null,
    @JsonProperty("genreName") val genreName: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
