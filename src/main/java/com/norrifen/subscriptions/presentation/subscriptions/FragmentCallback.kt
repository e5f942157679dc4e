/*
 * Acts as a callback function whose behaviour is fixed by the integer given at construction. A
 * product item opens the selection dialog with a fresh type-0 callback on the same fragment, so
 * the dialog's result returns here as a status. That status then either refreshes subscriptions
 * and channel info or is shown as an error.
 */
package com.norrifen.subscriptions.presentation.subscriptions

import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.subscriptions.SubscriptionDialogs

// type 0 handles a subscription status result, any other type opens the product dialog
class FragmentCallback(
    val fragment: SubscriptionsFragment,
    val type: Int
) : (Any) -> Unit {
    override operator fun invoke(value: Any) {
        if (type == 0) {
            // The cast throws ClassCastException if a type-0 callback receives anything else.
            val status = value as SubscriptionStatusItem
            // Success wins when both are set; when both are null nothing happens.
            if (status.success != null) {
                fragment.viewModel.fetchSubscriptionData()
                fragment.viewModel.updateChannelsInfo()
            } else if (status.error != null) {
                fragment.handleError(status.error)
            }

        } else {
            val status = value as ProductItemUI
            SubscriptionDialogs.showProductSelectionDialog(
                listOf(status),
                fragment.requireContext(),
                fragment.subscriptionRepository,
                fragment.parentFragmentManager,
                listener = FragmentCallback(fragment, 0)
            )
        }
    }
}
