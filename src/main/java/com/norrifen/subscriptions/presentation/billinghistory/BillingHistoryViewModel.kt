/*
 * Reduces billing history actions into one SubscriptionsViewState, starting as loading with no
 * items and no error.
 */
package com.norrifen.subscriptions.presentation.billinghistory

import mvi.BaseViewModel
import mvi.UiState
import usecases.GetBillingHistoryCase

class BillingHistoryViewModel(
    val getBillingHistoryCase: GetBillingHistoryCase
) : BaseViewModel<BillingHistoryState, SubscriptionsViewState>(
    SubscriptionsViewState(
        isLoading = true, error = null,
        items = emptyList()
    )
) {
    /**
     * A load replaces the items and clears the error; an error keeps the previous items, so a
     * failed reload still shows the earlier list. Any other action returns the state unchanged.
     */
    override fun reduce(action: BillingHistoryState): UiState = when (action) {
        is SubscriptionsLoaded -> currentState().copy(
            isLoading = false, error = null,
            items = action.items
        )

        is BillingHistoryError -> currentState().copy(
            isLoading = false,
            error = action.error, items = currentState().items
        )

        else -> currentState()
    }
}
