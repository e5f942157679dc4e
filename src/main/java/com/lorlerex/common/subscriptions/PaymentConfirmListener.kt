/*
 * Handles the final PIN step of a purchase. On OK it subscribes the product with the entered PIN
 * and coupon, then reports success, closes the shared subscription dialog and shows the payment
 * success dialog. Every exception in that chain becomes an error item for the listener.
 */
package com.lorlerex.common.subscriptions

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.getTrimmedText
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentConfirmListener(private val product: ProductItemUI,
                             private val coupon: String,
                             private val context: Context,
                             private val fragmentManager: FragmentManager,
                             private val listener: (SubscriptionStatusItem) -> Unit
) : DialogEventHandler {

    override fun onPositiveClicked(dialog: GeneralDialogFragment) {
        // When the trimmed text is null, the method returns without a request or any feedback.
        val pin = dialog.textInputContainer.getTrimmedText() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            try {
                SubscriptionDialogs.subscriptionRepository.subscribeToProduct(product, pin, coupon)
            } catch (e: Exception) {
                listener(SubscriptionStatusItem(error = e))
                return@launch
            }
            try {
                // The listener hears success before the dialogs change. If closing or showing a
                // dialog then throws, that is reported as an error too, so the listener can
                // receive both.
                listener(SubscriptionStatusItem(GeneralSuccess, null))
                SubscriptionDialogs.dialog.dismiss()
                SubscriptionDialogs.showPaymentSuccessDialog(context, fragmentManager)
            } catch (e: Exception) {
                listener(SubscriptionStatusItem(error = e))
            }
        }
    }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        dialog.configurePasswordField()
    }
}
