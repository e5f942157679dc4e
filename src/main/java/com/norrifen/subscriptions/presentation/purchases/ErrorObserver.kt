package com.norrifen.subscriptions.presentation.purchases

import androidx.lifecycle.Observer

/**
 * Passes each state's error, possibly null, to handleError.
 */
class ErrorObserver(val fragment: MyPurchasesFragment)
    : Observer<SubscriptionsViewState> {
    override fun onChanged(state: SubscriptionsViewState) {
        fragment.handleError(state.error)
    }
}
