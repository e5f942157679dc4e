/*
 * Jackson-mapped zone entry holding a non-null ID and a non-null name.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ProduceZone(
        @JsonProperty("ID")
        val ID: String,
        @JsonProperty("name")
        val name: String
)
