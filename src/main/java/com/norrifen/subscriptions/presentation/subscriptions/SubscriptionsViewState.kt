/*
 * Immutable snapshot the reducer copies; error is null unless the latest fetch failed.
 */
package com.norrifen.subscriptions.presentation.subscriptions

import mvi.UiState

data class SubscriptionsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: List<Any>
) : UiState
