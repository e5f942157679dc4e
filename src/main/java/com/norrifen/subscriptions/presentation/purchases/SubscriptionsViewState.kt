/*
 * Immutable screen state that the reducer replaces through copy on each result.
 */
package com.norrifen.subscriptions.presentation.purchases

import mvi.UiState

data class SubscriptionsViewState(val isLoading: Boolean, val error: Exception?, val items: List<Any>) :
    UiState
