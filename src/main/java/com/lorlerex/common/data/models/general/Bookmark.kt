/*
 * Carries one bookmark bound from JSON by Jackson property names, with updateTime held as a
 * threetenbp ZonedDateTime.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

import org.threeten.bp.ZonedDateTime

/**
 * bookmarkType, itemID and rangeTime are required and non-null; the sub-content fields,
 * updateTime, sitcomNO and extensionFields default to null.
 */
data class Bookmark(
    @JsonProperty("bookmarkType") val bookmarkType: String,
    @JsonProperty("itemID") val itemID: String,
    @JsonProperty("rangeTime") val rangeTime: Long,
    @JsonProperty("subContentID") val subContentID: String? = null,
    @JsonProperty("subContentType") val subContentType: String? = null,
    @JsonProperty("updateTime") val updateTime: ZonedDateTime? = null,
    @JsonProperty("sitcomNO") val sitcomNO: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
)
