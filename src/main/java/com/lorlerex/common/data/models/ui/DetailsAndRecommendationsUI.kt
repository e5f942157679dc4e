/*
 * Groups details, recommendations, seasons and season episodes, all nullable. Since every field
 * has a default, an empty instance is valid, with forceUserToRate false.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems

data class DetailsAndRecommendationsUI(
    val details: Playable? = null,
    val recommendations: RowItems? = null,
    val seasonsInfo: List<Playable>? = null,
    val seasonEpisodes: RowItems? = null,
    val forceUserToRate: Boolean = false,
)
