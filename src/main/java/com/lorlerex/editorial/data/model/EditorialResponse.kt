/*
 * Wraps every editorial payload: data holds the result of type T, the other fields report status
 * and errors, and each field stays null unless decoded.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditorialResponse<T> {
    @Json(name = "data")
    var data: T? = null

    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "success")
    var success: Boolean? = null

    @Json(name = "trace")
    var trace: List<String>? = null

    @Json(name = "validationErrors")
    var validationErrors: Map<String, List<String>>? = null
}
