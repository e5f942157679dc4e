/*
 * Request body for saving a player event: a session id, an integer type and a list of properties,
 * all nullable and defaulting to null.
 */
package com.example.legacy_core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SavePlayerEventRequest(
  @Json(name = "playerSessionId")
  val playerSessionId: String? = null,
  @Json(name = "type") val type: Int? = null,
  @Json(name = "properties") val properties: List<PlayerEventProperty>? = null,
)
