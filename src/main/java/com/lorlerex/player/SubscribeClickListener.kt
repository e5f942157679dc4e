/*
 * Handles a click on the subscription button by opening a product selection dialog for the
 * subscriptions carried in the failed request's response. If the exception, its response or the
 * subscription info is absent, or the response is not a SubscriptionModel, the click does nothing.
 */
package com.lorlerex.player

import android.view.View
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.SubscriptionException
import com.lorlerex.common.data.models.entities.SubscriptionModel
import com.lorlerex.common.subscriptions.SubscriptionDialogs
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.player.view.PlayerCallbackFunction
import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding
import app.adapters.PlayableActionFunction

class SubscribeClickListener(
    private val fragment: PlayerFragment,
    private val exception: SubscriptionException?,
    private val binding: FragmentPlayerBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel

        val lambda = PlayableActionFunction(fragment, binding, 19)

        val callfunct = CarouselCallbacks(20)

        val fragmentManager: FragmentManager = fragment.parentFragmentManager

        val renditionObj = fragment.playerVars.observablePlayable.value

        // Null-aware calls make a missing exception or response end with subscriptionInfo being
        // null.
        val ex = exception?.exception

        val resp = ex?.response

        val subscriptionInfo = if (resp is SubscriptionModel) {
            resp.subscriptionsInfo
        } else {
            null
        }

        if (subscriptionInfo != null) {
            // The dialog text comes from a context localized by the view model's resource
            // provider.
            val context = viewModel.resourceProvider.createLocalizedContext()

            // A response is only present when the exception is set
            val programName = exception!!.programName
            val repo = viewModel.subscriptionRepository
            // The dialog gets the parent fragment manager, the current playable and both callbacks
            // combined into one PlayerCallbackFunction.
            SubscriptionDialogs.showProductSelectionDialog(
                subscriptionInfo,
                context,
                repo,
                fragmentManager,
                PlayerCallbackFunction(lambda, callfunct),
                playable = renditionObj
            )
        }
    }
}
