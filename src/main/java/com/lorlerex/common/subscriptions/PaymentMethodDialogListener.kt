/*
 * Drives the payment-method choice of a purchase. onConfirm fills the dialog's small list with
 * postpaid and coupon entries whose picks land in the shared selectedIndex, and onPositiveClicked
 * branches on that index. Index 0 goes straight to purchase confirmation. Any other index turns
 * the shared subscription dialog into a coupon input handled by CouponEntryListener. Within this
 * class the index changes only through the IndexSelectionListener attached in onConfirm, so an
 * untouched index keeps whatever value the caller gave the Ref.
 */
package com.lorlerex.common.subscriptions

import app.list.RadioAdapter
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.formatCents
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import options.DeviceItem
import dialog.DialogState
import dialog.DialogTypes
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

class PaymentMethodDialogListener(
    private val context: Context,
    private val selectedIndex: Ref.IntRef,
    private val product: ProductItemUI,
    private val fragmentManager: FragmentManager,
    private val listener: (SubscriptionStatusItem) -> Unit
) : DialogEventHandler {

    override fun onPositiveClicked(dialog: GeneralDialogFragment) {
        // Index 0 is the first list entry, postpaid; prices and promo id are passed as null
        // because no coupon applies.
        if (selectedIndex.element == 0) {
            SubscriptionDialogs.showPurchaseConfirmationDialog(product, context, fragmentManager, listener, null, null)
        } else {
            // The message names the product and its price, formatted by formatCents rounding up,
            // followed by the coupon prompt on a new line.
            val message = StringBuilder()
            message.append(
                context.getString(
                    R.string.purchase_payment_method_product_msg_android,
                    product.name,
                    product.price?.formatCents(RoundingMode.UP)
                )
            ).append('\n')
            message.append(context.getString(R.string.purchase_add_coupon_msg))
            // The same dialog instance is switched to input mode instead of a new one being
            // opened, so its next positive press goes to CouponEntryListener.
            SubscriptionDialogs.dialog.setDataAndListener(
                DialogState(
                    DialogTypes.INPUT,
                    context.getString(R.string.purchase_pay_coupon),
                    message.toString(),
                    context.getString(R.string.gen_ok),
                    context.getString(R.string.gen_cancel),
                    true,
                    R.drawable.ic_shopping_cart,
                    inputHint = context.getString(R.string.purchase_coupon_number)
                ),
                CouponEntryListener(context, listener, product, fragmentManager)
            )
        }
    }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        val recycler = dialog.binding.recSmall
        @Suppress("UNCHECKED_CAST")
        val adapter = RadioAdapter(IndexSelectionListener(selectedIndex, dialog, 0) as (Any?) -> Any?)
        recycler.adapter = adapter
        // The list order must match the index test in onPositiveClicked, where 0 picks postpaid
        // and any other value picks coupon.
        adapter.submitList(
            arrayOf(
                DeviceItem(
                    context.getString(R.string.purchase_pay_postpaid),
                    null
                ),
                DeviceItem(
                    context.getString(R.string.purchase_pay_coupon),
                    null
                )
            ).toList()
        )
    }

    override fun onError(dialog: GeneralDialogFragment) {
        // An error closes the dialog without notifying the listener.
        dialog.dismiss()
    }
}
