/*
 * Branding and service settings returned by the customer parameters call. Every property is
 * nullable, so absent keys come through as null, and the two object-valued properties use their
 * own adapters.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerData(
    @Json(name = "activeServices") val activeServices: List<String>?,
    @Json(name = "buttonStyles") val buttonStyles: String?,
    @Json(name = "customParameters") val customParameters: CustomParameters?,
    @Json(name = "forceUpdateParameters") val forceUpdateParameters: ForceUpdateParameters?,
    @Json(name = "logo") val logo: String?,
    @Json(name = "logoPosition") val logoPosition: String?,
    @Json(name = "themeColor") val themeColor: String?
)
