/*
 * Names a rating system and lists its Rating entries; both fields are non-null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class RatingSystem (
    @JsonProperty("systemName")
    val systemName: String,

    @JsonProperty("ratings")
    val ratings: List<Rating>
)
