/*
 * Jackson-mapped favorite entry that links a content item, by ID and type, to an optional catalog.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * contentID and contentType have no default; collectTime is a threetenbp ZonedDateTime, and every
 * optional field defaults to null.
 */
data class Favorite constructor(
    @JsonProperty("contentID") val contentID : String,
    @JsonProperty("contentType") val contentType : String,
    @JsonProperty("catalogID") val catalogID : String? = null,
    @JsonProperty("entrance") val entrance : String? = null,
    @JsonProperty("recmActionID") val recmActionID : String? = null,
    @JsonProperty("collectTime") val collectTime : ZonedDateTime? = null,
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
)
