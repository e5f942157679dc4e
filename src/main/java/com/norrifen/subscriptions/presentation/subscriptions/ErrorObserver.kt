/*
 * Hands the error field of each emitted view state, null included, to the fragment's error
 * handler.
 */
package com.norrifen.subscriptions.presentation.subscriptions

import androidx.lifecycle.Observer

class ErrorObserver(private val fragment: SubscriptionsFragment) : Observer<SubscriptionsViewState> {
    override fun onChanged(value: SubscriptionsViewState) {
        fragment.handleError(value.error)
    }
}
