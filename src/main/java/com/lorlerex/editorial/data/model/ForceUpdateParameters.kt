/*
 * Holds the Android and Android TV version bounds and URLs decoded from JSON. Every field is
 * nullable and has no default, so its adapter must pass all six explicitly.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateParameters(
    @Json(name = "androidMaxVersion") val androidMaxVersion: Int?,
    @Json(name = "androidMinVersion") val androidMinVersion: Int?,
    @Json(name = "androidTvMaxVersion") val androidTvMaxVersion: Int?,
    @Json(name = "androidTvMinVersion") val androidTvMinVersion: Int?,
    @Json(name = "androidUrl") val androidUrl: String?,
    @Json(name = "androidTvUrl") val androidTvUrl: String?
)
