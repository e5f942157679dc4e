/*
 * Four optional preference values, all null by default, with a Moshi-generated adapter requested.
 */
package com.lorlerex.common.data.models.general

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    val favorite: Boolean? = null,
    val playthrough: Boolean? = null,
    val rating: Int? = null,
    val search: Boolean? = null
)
