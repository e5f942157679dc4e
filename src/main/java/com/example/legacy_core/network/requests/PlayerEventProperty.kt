/*
 * A key/value pair of optional strings that Moshi maps to and from the JSON fields propertyKey and
 * propertyValue, both defaulting to null.
 */
package com.example.legacy_core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerEventProperty (
    /**
     * Optional property key
     */
    @Json(name = "propertyKey")
    val propertyKey: String? = null,

    /**
     * Optional property value
     */
    @Json(name = "propertyValue")
    val propertyValue: String? = null,
)
