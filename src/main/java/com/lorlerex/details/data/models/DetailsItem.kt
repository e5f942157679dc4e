/*
 * Pairs a DetailsStyle with optional content; every field but style defaults to null, and only
 * downloadProgress can be reassigned after construction.
 */
package com.lorlerex.details.data.models

import com.lorlerex.common.data.models.Playable

data class DetailsItem(
    val style: DetailsStyle,
    val playable: Playable? = null,
    var downloadProgress: Int? = null,
    val recommendations: List<Playable>? = null,
    val headerTitle: String? = null,
    val seasonsInfo: List<Playable>? = null
)
