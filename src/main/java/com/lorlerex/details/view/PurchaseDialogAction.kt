/*
 * Click action for the purchase dialog that drives a step machine held in MutableStates shared
 * with the caller. The two validation steps start work on the view model: VALIDATE_PURCHASE runs
 * the product payment and VALIDATE_COUPON queries the coupon. Any other step advances through
 * DetailsFragment.nextPurchaseStep, recomputes validState and rewrites the global dialog's title,
 * subtitle, OK button and message for the new step. Because the states are shared, the writes made
 * here are what the dialog then shows.
 */
package com.lorlerex.details.view

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.extensions.formatCents
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.data.PaymentMethod
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep
import cy.com.cyta.cytavisiongo.R
import java.math.RoundingMode

class PurchaseDialogAction(
    private val stepState: MutableState<PurchaseStep>,
    private val fragment: DetailsFragment,
    private val couponState: MutableState<String>,
    private val couponCodeState: MutableState<String>,
    private val validState: MutableState<Boolean>,
    private val codeInputState: MutableState<String>,
    private val paymentMethodState: MutableState<PaymentMethod>,
    private val okAction: DialogButton,
    private val couponValue: String?,
) : () -> Unit {
    override fun invoke() {
        // Each branch returns, so one click takes only one of the three paths.
        if (stepState.value == PurchaseStep.VALIDATE_PURCHASE) {
            val productItem = fragment.uiState().productItem.value
            val couponValue10 = couponState.value
            val couponCode = couponCodeState.value
            val viewModel = fragment.viewModel
            // Without a product item no payment starts, but validState is still updated below.
            if (productItem != null) {
                fragment.lifecycleScope.launch { viewModel.executeProductPayment(
                    productItem,
                    couponCode,
                    couponValue10.orEmpty(),
                    fragment.uiState().playable.value!!,
                    DetailsEventHandler2(fragment, 0),
                ) }
            }
            // launch returns at once, so this runs before the payment finishes; for example, input
            // "1234" sets true and "123" sets false.
            validState.value = codeInputState.value!!.length == 4
            return
        }

        if (stepState.value == PurchaseStep.VALIDATE_COUPON) {
            val couponCode = couponCodeState.value
            // Receives the shared states and couponValue, with a null couponValue turned into an
            // empty string.
            val validateCouponSuccess =
                DetailsComposeLambda(
                    fragment,
                    codeInputState,
                    stepState,
                    paymentMethodState,
                    couponValue.orEmpty(),
                    validState,
                )
            fragment.lifecycleScope.launch { fragment.viewModel.queryCoupon(
                couponCode.orEmpty(),
                DetailsEventHandler2(fragment, 3),
                validateCouponSuccess,
            ) }
            return
        }

        // The step is advanced first, so validState and the dialog below read the new step.
        stepState.value = DetailsFragment.nextPurchaseStep(
            stepState.value,
            paymentMethodState.value,
        )
        // For example, a new step of VALIDATE_COUPON gives false and CHOOSE_PAYMENT_METHOD gives
        // true.
        validState.value = !(listOf(
            PurchaseStep.VALIDATE_PURCHASE,
            PurchaseStep.VALIDATE_COUPON,
        ).contains(stepState.value))
        val dialog = GlobalState.dialogState.value
        // If no dialog is showing, the state stays null and no new dialog is created.
        GlobalState.dialogState.value = if (dialog == null) {
            null
        } else {
            dialog.copy(
                title =
                    DialogTitle(
                        when (stepState.value) {
                            // playable.value!! throws if no playable is loaded, and VOD items get
                            // the subscribe title.
                            PurchaseStep.SELECT_PRODUCT -> if (fragment.uiState().playable.value!!.isVod) fragment.getString(
                                R.string.gen_subscribe
                            ) else fragment.getString(
                                R.string.purchase_select_product_title
                            )
                            PurchaseStep.PAY_COUPON -> fragment.getString(R.string.purchase_pay_coupon)
                            PurchaseStep.CHOOSE_PAYMENT_METHOD -> fragment.getString(R.string.purchase_payment_method_title)
                            else -> ""
                        },
                    ),
                subtitle =

                    DialogText(
                        text = when (stepState.value) {
                            // Only these three steps show the product name and price, with the
                            // price formatted from cents rounding up; a missing product gives an
                            // empty name.
                            PurchaseStep.SELECT_PRODUCT, PurchaseStep.PAY_COUPON, PurchaseStep.CHOOSE_PAYMENT_METHOD -> {
                                val productItem = fragment.uiState().productItem.value
                                fragment.requireContext().getString(
                                    R.string.purchase_payment_method_product_msg_android,
                                    productItem?.name.orEmpty(),
                                    productItem?.price?.formatCents(RoundingMode.UP),
                                )
                            }
                            else -> ""
                        },
                        colorRes = R.color.colorAccent,
                        fontSize = getSubtitleTextSize(),
                        fontFamily = regularFontFamily,
                    ),
                positiveButton = okAction.copy(text =
                    fragment.getString(
                        R.string.gen_ok
                    )
                ),
                message = fragment.purchaseTxt(
                    stepState.value
                ),
            )
        }
    }

}
