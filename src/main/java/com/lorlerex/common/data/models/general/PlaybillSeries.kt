/*
 * Jackson-mapped series record: a name, two integer numbers and three string IDs.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All six properties are nullable with null defaults, so an instance can be built with no
 * arguments.
 */
data class PlaybillSeries(
    @JsonProperty("sitcomName")
    val sitcomName: String? = null,

    @JsonProperty("sitcomNO")
    val sitcomNO: Int? = null,

    @JsonProperty("seasonNO")
    val seasonNO: Int? = null,

    @JsonProperty("seriesID")
    val seriesID: String? = null,

    @JsonProperty("lifetimeID")
    val lifetimeID: String? = null,

    @JsonProperty("seasonID")
    val seasonID: String? = null
)
