/*
 * Holds one menu entry decoded from JSON, with an optional string-to-string map and a PageType.
 * Every property defaults to null, so any key may be missing.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuData(
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "customParameters") val customParameters: Map<String, String>? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "iconCode") val iconCode: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: PageType? = null
)
