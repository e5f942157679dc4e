/*
 * Groups five optional search fields, each bound to its JSON key by Jackson and defaulting to
 * null, so a caller sets only the criteria it needs.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchExcluder(
    @JsonProperty("genreName")
    val genreName: String? = null,
    @JsonProperty("country")
    val country: String? = null,
    @JsonProperty("ratingID")
    val ratingID: String? = null,
    @JsonProperty("subjectID")
    val subjectID: List<String>? = null,
    @JsonProperty("subSitcomSearchFlag")
    val subSitcomSearchFlag: Boolean? = null
)
