/*
 * Holds a success flag, message and Recommendation list, each nullable and null by default.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationsResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: List<Recommendation>? = null
)
