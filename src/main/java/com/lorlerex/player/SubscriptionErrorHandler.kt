/*
 * Reacts to a failure according to mode: mode 0 shows the subscription prompt and cart button for
 * a SubscriptionException, and any other mode passes the Throwable to the fragment's error
 * handling.
 */
package com.lorlerex.player

import android.view.View
import androidx.core.content.ContextCompat
import com.lorlerex.common.data.models.SubscriptionException
import cy.com.cyta.cytavisiongo.R

class SubscriptionErrorHandler(
    private val fragment: PlayerFragment,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(exception: Any) {
        when (mode) {
            0 -> {
                val ex = exception as SubscriptionException
                // Requires the fragment's view binding to exist, and throws when the view is gone.
                val binding = fragment.binding!!

                binding.subscriptionText.setText(R.string.PlayChannel_146021006)

                val icon = fragment.activity?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_shopping_cart)
                }
                // With no attached activity the icon is null, so the button shows no image.
                binding.cartButton.setImageDrawable(icon)

                binding.cartButton.setOnClickListener(SubscribeClickListener(fragment, ex, binding))

                binding.subscriptionText.visibility = View.VISIBLE
                binding.cartButton.visibility = View.VISIBLE
                binding.cartButton.requestFocus()
            }
            else -> {
                val throwable = exception as Throwable
                fragment.handleError(throwable)
            }
        }
    }
}
