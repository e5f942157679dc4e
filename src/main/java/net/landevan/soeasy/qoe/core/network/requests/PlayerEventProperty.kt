package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representa una propiedad en kotlin para serializar con moshi
 */
@JsonClass(generateAdapter = true)
data class PlayerEventProperty(
    @Json(name = "propertyKey")
    val propertyKey: String? = null,
    @Json(name = "propertyValue")
    val propertyValue: String? = null
)
