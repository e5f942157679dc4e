/*
 * Jackson-mapped product record keyed by a lowercase "id", with nullable introduce and name texts.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductOld(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("introduce")
    val introduce: String?,
    @JsonProperty("name")
    val name: String?
)
