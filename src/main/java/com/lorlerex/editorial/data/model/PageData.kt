/*
 * Holds a record decoded from JSON with identifiers, text, count and hasMore, sort settings,
 * custom ids and parameters, and RibbonStyle and RibbonType values. Every property is nullable and
 * defaults to null, so the adapter Moshi generates accepts objects with any key missing.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageData(
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "customIds") val customIds: List<String>? = null,
    @Json(name = "customParameters") val customParameters: Map<String, String>? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "hasMore") val hasMore: Boolean? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "sortOption") val sortOption: String? = null,
    @Json(name = "sortOrder") val sortOrder: String? = null,
    @Json(name = "style") val style: RibbonStyle? = null,
    @Json(name = "subType") val subType: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: RibbonType? = null
)
