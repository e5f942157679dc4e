/*
 * Four optional members read from a JSON response: data and code strings, a success flag and a
 * description. Absent members stay null.
 */
package net.landevan.soeasy.qoe.core.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSessionResponse(
    @Json(name = "data")
    val data: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "description")
    val description: String? = null
)
