/*
 * Request body naming a priced item by ID, integer type and content type, with an optional list of
 * named extension fields.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceObjectRequest(
    @get:JsonProperty("ID") val ID: String,
    @JsonProperty("type") val type: Int,
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
