/*
 * Jackson-mapped filter lists: five of strings and genres of integers, each under its JSON name.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with a null default.
 */
data class PlaybillFilter(
    @JsonProperty("initials")
    val initials: List<String>? = null,

    @JsonProperty("lifetimeIDs")
    val lifetimeIDs: List<String>? = null,

    @JsonProperty("seriesIDs")
    val seriesIDs: List<String>? = null,

    @JsonProperty("seasonIDs")
    val seasonIDs: List<String>? = null,

    @JsonProperty("countries")
    val countries: List<String>? = null,

    @JsonProperty("genres")
    val genres: List<Int>? = null
)
