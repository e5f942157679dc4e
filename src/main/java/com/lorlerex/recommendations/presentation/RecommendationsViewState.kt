/*
 * Screen state made of a loading flag, the last error, and items that are empty until loaded.
 */
package com.lorlerex.recommendations.presentation

import com.lorlerex.common.data.models.Playable
import mvi.UiState

data class RecommendationsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: List<Playable> = emptyList()
): UiState
