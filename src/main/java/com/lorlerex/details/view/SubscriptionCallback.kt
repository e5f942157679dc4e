/*
 * Takes results from the playback and subscription calls and acts by type. Errors are classified
 * by ErrorRepositoryImpl. A purchase error fetches the VOD products with a new
 * SubscriptionCallback as the success handler, so the product list comes back here and opens the
 * selection dialog. The dialog's listener is again a SubscriptionCallback, so the purchase status
 * also comes back here. A successful status reloads recommendations for non-episodes.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.ErrorRepositoryImpl
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.subscriptions.SubscriptionDialogs
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubscriptionCallback(
    private val playable: Playable,
    private val fragment: RecommendationsFragment
) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is ErrorItemUI) {
            // The cast requires the fragment's errorRepository to be an ErrorRepositoryImpl; any
            // other implementation throws ClassCastException here.
            when ((fragment.errorRepository as ErrorRepositoryImpl).classifyError(result)) {
                is ErrorTypeUI.Purchase ->
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.subscriptionRepository.getVodProducts(
                            playable = playable,
                            onSuccess = SubscriptionCallback(playable, fragment),
                            onError = RowItemsCallback(fragment)
                        )
                    }

                is ErrorTypeUI.WrongPin -> {}

                else -> fragment.reportError(result)
            }
        } else if (result is Exception) {
            fragment.reportError(result)
        } else if (result is List<*>?) {
            // The nullable type check lets a null list reach this branch, where it is ignored.
            if (result != null) {
                // The list's elements are cast to ProductItemUI without being checked.
                SubscriptionDialogs.showProductSelectionDialog(
                    products = result as List<ProductItemUI>,
                    context = fragment.requireActivity(),
                    subscriptionRepository = fragment.subscriptionRepository,
                    fragmentManager = fragment.parentFragmentManager,
                    listener = SubscriptionCallback(playable, fragment),
                    playable = playable
                )
            }
        } else if (result is SubscriptionStatusItem) {
            // Episodes skip the reload, matching the click handler, which reloads recommendations
            // only for non-episodes.
            if (result.success != null && playable.type != ItemType.EPISODE) {
                fragment.viewModel.getRecommendations(
                    playable,
                    playable.type,
                    channel = playable.channel,
                    headerTitle = fragment.getString(R.string.gen_program_similar_recommendations),
                    seasonTitle = fragment.getString(R.string.gen_season),
                    ppvItem = false
                )
            }
            // Checked separately, so a status carrying both success and error both reloads the
            // recommendations and reports the error.
            if (result.error != null) {
                fragment.reportError(result.error)
            }
        }
    }
}
