/*
 * Holds a rating's id, read from the JSON key "ID", and its name; both default to null.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(

    @param:Json(name = "ID")
    val id: String? = null,

    @param:Json(name = "name")
    val name: String? = null

)
