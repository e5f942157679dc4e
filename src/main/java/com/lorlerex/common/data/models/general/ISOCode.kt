/*
 * Pairs a short name and a full name, both required, read from JSON by Jackson.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ISOCode(
    @JsonProperty("shortName")
    val shortName: String,
    @JsonProperty("fullName")
    val fullName: String
)
