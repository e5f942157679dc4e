/*
 * Holds the screen's SubscriptionsViewState, which starts as loading with no error and no items,
 * plus a TabLabelState flow whose lists other code mutates in place.
 */
package com.norrifen.subscriptions.presentation.purchases

import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState

import app.usecases.SubscriptionsUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import uistate.TabLabelState

class MyPurchasesViewModel(val getSubscriptionsUseCase: SubscriptionsUseCase) :
    BaseViewModel<UiAction, SubscriptionsViewState>(
        SubscriptionsViewState(true, null, listOf())
    ) {
    val state =
        MutableStateFlow(TabLabelState()).asStateFlow()

    /**
     * Every action must be a PurchasesResult. Both results clear isLoading, and ErrorResult keeps
     * the previous items.
     */
    override fun reduce(action: UiAction): UiState = when (val result = action as PurchasesResult) {
        is ItemsLoaded -> currentState().copy(isLoading = false, error = null, items = result.items)
        is ErrorResult -> currentState().copy(isLoading = false, error = result.error)
    }
}
