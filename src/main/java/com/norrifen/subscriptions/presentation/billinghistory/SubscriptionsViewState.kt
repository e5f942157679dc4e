/*
 * An immutable screen state; the reducer derives each new one by copying it.
 */
package com.norrifen.subscriptions.presentation.billinghistory

import mvi.UiState

data class SubscriptionsViewState(
    val isLoading: Boolean, val error: Exception?,
    val items: List<Any>
) : UiState
