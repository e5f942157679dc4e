/*
 * Jackson-mapped named catalog of favorites.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only catalogName lacks a default; ID and extension fields default to null.
 */
data class FavoCatalog constructor(
    @JsonProperty("catalogID") val catalogID : String? = null,
    @JsonProperty("catalogName") val catalogName : String,
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
)
