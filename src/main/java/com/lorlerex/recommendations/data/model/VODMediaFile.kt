/*
 * Holds a media file's ID and elapseTime, both nullable and null by default.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VODMediaFile(
    @Json(name = "ID") val ID: String? = null,
    @Json(name = "elapseTime") val elapseTime: Int? = null
)
