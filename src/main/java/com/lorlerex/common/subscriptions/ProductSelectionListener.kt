/*
 * Drives the product-picking list dialog and hands the chosen product to the payment-method step.
 * onConfirm fills the dialog's recycler with a radio list of product labels. It gives
 * IndexSelectionListener the same selectedIndex reference that the dialog's creator holds.
 * onPositiveClicked reads that index later and turns the shared SubscriptionDialogs.dialog into a
 * payment-method list driven by PaymentMethodDialogListener. onError closes the dialog and reports
 * back through onDismiss.
 */
package com.lorlerex.common.subscriptions

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.list.RadioAdapter
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import options.DeviceItem
import dialog.DialogState
import dialog.DialogTypes
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

class ProductSelectionListener(
    val products: List<ProductItemUI>,
    val selectedIndex: Ref.IntRef,
    val context: Context,
    val fragmentManager: FragmentManager,
    val listener: (SubscriptionStatusItem) -> Unit,
    val onDismiss: () -> Unit,
) : DialogEventHandler {
    /**
     * The positive button: opens the payment-method step for the highlighted product, reusing
     * the shared SubscriptionDialogs.dialog instead of a new fragment.
     */
    override fun onPositiveClicked(dialog: GeneralDialogFragment) {
        // Ref.IntRef starts at 0, so with no pick the first product is used. An empty products
        // list or an out-of-range index throws here.
        val product = products[selectedIndex.element]

        // A fresh counter starting at 0, separate from the product index, which
        // PaymentMethodDialogListener receives as its own selection holder.
        val overallVoucherDiscount = Ref.IntRef()

        // Only the data and listener of the already shown fragment are replaced, so
        // SubscriptionDialogs.showProductSelectionDialog must have set dialog first.
        SubscriptionDialogs.dialog.setDataAndListener(
            data =
                DialogState(
                    type = DialogTypes.LIST,
                    title = context.getString(R.string.purchase_payment_method_title),
                    message = context.getString(R.string.purchase_gdpr),
                    positiveText = context.getString(R.string.gen_ok),
                    negativeText = context.getString(R.string.gen_cancel),
                    cancelable = true,
                    iconRes = R.drawable.ic_shopping_cart,
                ),
            listener =
                PaymentMethodDialogListener(
                    context = context,
                    selectedIndex = overallVoucherDiscount,
                    product = product,
                    fragmentManager = fragmentManager,
                    listener = listener,
                ),
        )
    }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        val recDialog = dialog.binding.recSmall
        val rec = recDialog
        // The listener shares selectedIndex with this handler, which is how the chosen row reaches
        // onPositiveClicked.
        val indexListener =
            IndexSelectionListener(
                selectedIndex = selectedIndex,
                dialog = dialog,
                mode = 0,
            )
        // RadioAdapter takes an untyped (Any?) -> Any? callback, so the listener is cast and the
        // generic warning suppressed.
        @Suppress("UNCHECKED_CAST")
        val adapter = RadioAdapter(callback = indexListener as (Any?) -> Any?)
        rec.adapter = adapter
        adapter.submitList(
            products.map {
                // Prices are in cents: shown in euros with a comma as decimal separator
                val price =
                    it.price
                        ?.toBigDecimal()
                        ?.setScale(2, RoundingMode.UP)
                        ?.toDouble()
                        ?.div(100)
                        ?.toString()
                        ?.let { BigDecimal(it).setScale(2, RoundingMode.UP).toString() }
                // The dot is swapped for a comma, so "5.00" shows as "€5,00". A product with no
                // price shows only its name.
                val name =
                    if (price != null) {
                        "${it.name} - €${price.replace(".", ",")}"
                    } else {
                        it.name
                    }
                DeviceItem(name, null)
            },
        )
    }

    /**
     * Closes the dialog before running the caller's onDismiss callback.
     */
    override fun onError(dialog: GeneralDialogFragment) {
        dialog.dismiss()
        onDismiss()
    }
}
