/*
 * Runs the subscription purchase flow as a singleton that keeps one GeneralDialogFragment and
 * reuses it across steps. showProductSelectionDialog creates and shows that fragment and stores
 * the repository. Later steps (ProductSelectionListener, showPurchaseConfirmationDialog) only swap
 * the data and listener on the same fragment. Calling those steps before
 * showProductSelectionDialog therefore hits an uninitialised lateinit property. calculatePrices
 * turns a voucher query result into the formatted price and savings strings shown in the
 * confirmation message. The success dialog is a separate fragment, whose cancel is handled here by
 * dismissing it.
 */
package com.lorlerex.common.subscriptions

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.PromoCode
import com.lorlerex.common.data.models.general.Voucher
import com.lorlerex.common.data.models.responses.QueryVoucherResponse
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.formatCents
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import dialog.DialogState
import dialog.DialogTypes
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

object SubscriptionDialogs : DialogEventHandler {
    /**
     * Assigned a new fragment on each showProductSelectionDialog call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: GeneralDialogFragment
    /**
     * Also assigned only in showProductSelectionDialog.
     */
    lateinit var subscriptionRepository: SubscriptionRepositoryImpl

    // Applies the voucher to the product price; voucher type 1 is a percentage, type 2 a fixed amount
    fun calculatePrices(
        product: ProductItemUI,
        response: QueryVoucherResponse,
    ): Pair<String, String> {
        val promoCode: PromoCode? = response.promoCode
        val voucher: Voucher? = promoCode?.voucher
        val voucherType = voucher?.voucherType
        val price = (product.price ?: "0").toDouble()
        val voucherPrice: Double
        val priceDifference: Double
        if (voucher != null && voucherType == 1) {
            // Percentage case. Example: price 1000 with discount 80 gives voucherPrice 1000 - 0.8
            // × 1000 = 200 and priceDifference 800.
            voucherPrice = price - voucher.discount.toDouble() / 100 * price
            priceDifference = price - voucherPrice
        } else if (voucher != null && voucherType == 2) {
            // For type 2 the discount value itself is taken as the voucher price.
            voucherPrice = voucher.discount.toDouble()
            priceDifference = price - voucherPrice
        } else {
            voucherPrice = 0.0
            priceDifference = 0.0
        }
        // A negative difference, where the voucher price exceeds the product price, is clamped to
        // zero savings.
        val savings = if (priceDifference > 0.0) priceDifference else 0.0
        // In the 80% example voucherPrice 200 is not above 800, so finalPrice is 200. When
        // voucherPrice exceeds the difference, the undiscounted price is kept.
        val finalPrice = if (voucherPrice > priceDifference) price else voucherPrice
        // The double's string form goes to formatCents, rounded down for the price and up for the
        // savings. The order of the pair is first price, then savings.
        return Pair(
            finalPrice.toString().formatCents(RoundingMode.DOWN),
            savings.toString().formatCents(RoundingMode.UP),
        )
    }

    fun showPaymentSuccessDialog(
        context: Context,
        fragmentManager: FragmentManager?,
    ) {
        // A new fragment, not the shared dialog, so the flow's dialog is left untouched. With a
        // null fragmentManager nothing is shown.
        val successDialog = GeneralDialogFragment()
        if (fragmentManager != null) {
            successDialog.setDataAndListener(
                data =
                    DialogState(
                        type = DialogTypes.INFO,
                        title = context.getString(R.string.gen_info),
                        message = context.getString(R.string.payment_success),
                        positiveText = context.getString(R.string.gen_ok),
                        cancelable = true,
                        iconRes = R.drawable.ic_info_circle,
                    ),
                listener = SubscriptionDialogs,
            )
            successDialog.show(fragmentManager, GeneralDialogFragment::class.java.simpleName)
        }
    }

    fun showPurchaseConfirmationDialog(
        product: ProductItemUI,
        context: Context,
        fragmentManager: FragmentManager,
        listener: (SubscriptionStatusItem) -> Unit,
        prices: Pair<String, String>?,
        voucherCode: String?,
    ) {
        // With a voucher code the message also carries the two strings from prices. If prices is
        // null those arguments are null.
        val message =
            if (voucherCode != null) {
                "${context.getString(
                    R.string.purchase_voucher_information_android,
                    product.name,
                    product.price?.formatCents(RoundingMode.UP),
                    prices?.first,
                    prices?.second,
                )}\n${context.getString(R.string.purchase_add_to_my_bill_msg)}"
            } else {
                "${context.getString(
                    R.string.purchase_payment_method_product_msg_android,
                    product.name,
                    product.price?.formatCents(RoundingMode.UP),
                )}\n${context.getString(R.string.purchase_add_to_my_bill_msg)}"
            }
        // Reuses the shared dialog as an INPUT dialog whose field asks for the password. A null
        // voucher code reaches PaymentConfirmListener as an empty coupon.
        dialog.setDataAndListener(
            data =
                DialogState(
                    type = DialogTypes.INPUT,
                    title = context.getString(R.string.gen_subscribe),
                    message = message,
                    positiveText = context.getString(R.string.gen_ok),
                    negativeText = context.getString(R.string.gen_cancel),
                    cancelable = true,
                    iconRes = R.drawable.ic_shopping_cart,
                    inputHint = context.getString(R.string.purchase_add_password_placeholder),
                ),
            listener =
                PaymentConfirmListener(
                    product = product,
                    coupon = voucherCode.orEmpty(),
                    context = context,
                    fragmentManager = fragmentManager,
                    listener = listener,
                ),
        )
    }

    fun showProductSelectionDialog(
        products: List<ProductItemUI>,
        context: Context,
        subscriptionRepository: SubscriptionRepositoryImpl,
        fragmentManager: FragmentManager,
        listener: (SubscriptionStatusItem) -> Unit,
        onDismiss: () -> Unit = { },
        playable: Playable? = null,
    ) {
        // Each call replaces the shared fragment, so the later steps act on the dialog shown here.
        dialog = GeneralDialogFragment()
        this.subscriptionRepository = subscriptionRepository
        // Shared with ProductSelectionListener, which reads the chosen row from it on the positive
        // click.
        val selectedIndex = Ref.IntRef()
        val title =
            if (playable != null && playable.isVod) {
                context.getString(R.string.gen_subscribe)
            } else {
                context.getString(R.string.purchase_select_product_title)
            }
        dialog.setDataAndListener(
            data =
                DialogState(
                    type = DialogTypes.LIST,
                    title = title,
                    positiveText = title,
                    negativeText = context.getString(R.string.gen_cancel),
                    cancelable = true,
                    iconRes = R.drawable.ic_shopping_cart,
                ),
            listener =
                ProductSelectionListener(
                    products = products,
                    selectedIndex = selectedIndex,
                    context = context,
                    fragmentManager = fragmentManager,
                    listener = listener,
                    onDismiss = onDismiss,
                ),
        )
        dialog.show(fragmentManager, GeneralDialogFragment::class.java.simpleName)
    }

    /**
     * Dismisses whichever dialog used this object as its listener, such as the payment success
     * dialog.
     */
    override fun onCancel(dialog: GeneralDialogFragment) {
        dialog.dismiss()
    }
}
