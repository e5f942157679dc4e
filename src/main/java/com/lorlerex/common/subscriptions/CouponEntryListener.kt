package com.lorlerex.common.subscriptions

import android.content.Context
import android.text.Editable
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.requests.QueryVoucherRequest
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Coupon step. It checks the input, queries the voucher, then either opens the confirmation with
 * adjusted prices or reports an error.
 */
class CouponEntryListener(
    private val context: Context,
    private val listener: (SubscriptionStatusItem) -> Unit,
    private val product: ProductItemUI,
    private val fragmentManager: FragmentManager
) : DialogEventHandler {

    override fun onPositiveClicked(dialog: GeneralDialogFragment) {
        val inputText: Editable? = dialog.textInputContainer.editText?.text
        // Empty or whitespace-only input marks the field as required, and no request is sent.
        if (inputText.isNullOrBlank()) {
            dialog.showInputErrors(
                errorMessage = context.getString(R.string.ma_edit_required_error),
                inputElements = listOf(dialog.textInputContainer)
            )
            return
        }
        // The coroutine is not tied to the dialog's lifetime. Main keeps the UI calls on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            val response =
                try {
                    SubscriptionDialogs.subscriptionRepository.api
                        .queryVoucher(QueryVoucherRequest(inputText.toString()))
                } catch (e: Exception) {
                    // A failed query is reported, and nothing else runs.
                    listener(SubscriptionStatusItem(error = e))
                    return@launch
                }
            try {
                // A null response or a missing promoCodeID counts as an unknown coupon.
                if (response?.promoCode?.promoCodeID != null) {
                    // Only the string "1" marks the coupon as used. Null or any other value lets
                    // it proceed.
                    if (response.promoCode?.isUsed == "1") {
                        listener(
                            SubscriptionStatusItem(
                                error = ErrorItemUI("AlreadyUsedCouponError")
                            )
                        )
                    } else {
                        val prices = SubscriptionDialogs.calculatePrices(product, response)
                        SubscriptionDialogs.showPurchaseConfirmationDialog(
                            product,
                            context,
                            fragmentManager,
                            listener,
                            prices,
                            response.promoCode?.promoCodeID
                        )
                    }
                } else {
                    listener(SubscriptionStatusItem(error = ErrorItemUI("MissingCouponError")))
                }
            } catch (e: Exception) {
                // Failures while computing prices or showing the confirmation reach listener as
                // errors.
                listener(SubscriptionStatusItem(error = e))
            }
        }
    }
}
