/*
 * Response to creating a session: data, code, success flag and description, each nullable and
 * defaulting to null.
 */
package com.example.legacy_core.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateSessionResponse(
  @Json(name = "data") val data: String? = null,
  @Json(name = "code") val code: String? = null,
  @Json(name = "success") val success: Boolean? = null,
  @Json(name = "description") val description: String? = null,
)
