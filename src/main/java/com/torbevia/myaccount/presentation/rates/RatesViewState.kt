package com.torbevia.myaccount.presentation.rates

import kotlinx.coroutines.flow.Flow
import mvi.UiState

/**
 * Flows are untyped, so consumers must cast to the element type they collect.
 */
data class RatesViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<*>,
    val pagedItems: Flow<*>
) : UiState
