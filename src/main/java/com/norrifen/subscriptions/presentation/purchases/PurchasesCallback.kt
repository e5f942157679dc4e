/*
 * Adapts one class to two Compose callbacks, chosen by kind. Kind 0 takes a month offset and
 * refetches purchases for that month, counted back from the fragment's creation time. Any other
 * kind takes a Playable and navigates with it.
 */
package com.norrifen.subscriptions.presentation.purchases

import androidx.navigation.fragment.findNavController

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.extensions.startOfMonth
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections

class PurchasesCallback(val fragment: MyPurchasesFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val currentMonth = value as Int
                // With value 2 and createdAt in June, both dates derive from April: startDate is
                // April's startOfMonth, and endDate is one second before one month after it.
                val startDate = fragment.createdAt.minusMonths(currentMonth.toLong()).startOfMonth()
                val endDate =
                    fragment.createdAt.minusMonths(currentMonth.toLong()).startOfMonth().plusMonths(1L)
                        .minusSeconds(1L)
                fragment.viewModel.fetchSubscriptionData(
                    startDate,
                    endDate,
                    fragment.navArgs.isForActivePurchases,
                )

            }

            1 -> {
                val parent = value as Playable
                fragment.apply {
                    findNavController().navigateWithAnimationTo(
                        CreateProfileNavDirections(parent, 15),
                    )
                }
            }

            else -> {
                val parent = value as Playable
                fragment.apply {
                    findNavController().navigateWithAnimationTo(
                        CreateProfileNavDirections(parent, 15),
                    )
                }
            }
        }
    }
}
