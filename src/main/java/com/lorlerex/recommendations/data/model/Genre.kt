/*
 * A genre entry with three nullable fields, each left null when its JSON key is absent.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(

    val genreID: Int? = null,

    val genreType: Int? = null,

    val genreName: String? = null
)
