/*
 * Carries loaded playables from the view model's fetch to its reducer.
 */
package com.lorlerex.recommendations.presentation

import com.lorlerex.common.data.models.Playable

class ContentLoaded(val items: List<Playable>): RecommendationsState()
