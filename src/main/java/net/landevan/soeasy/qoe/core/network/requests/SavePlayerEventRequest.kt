/*
 * Request body for one player event: a session id, an integer type and a list of key-value
 * properties, all optional.
 */
package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavePlayerEventRequest(
    @Json(name = "playerSessionId")
    val playerSessionId: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "properties")
    val properties: List<PlayerEventProperty>? = null
)
