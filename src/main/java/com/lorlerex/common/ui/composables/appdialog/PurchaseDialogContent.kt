/*
 * Picks one of three bodies by purchase step: a radio list of products, a radio list of payment
 * methods, or a single text field. Both lists report only the chosen index, which the caller maps
 * back into products or paymentTypes. The field is controlled: it shows textFieldText and hands
 * every edit to onPinChanged.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogRadioUi
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogSingleInputContent
import com.lorlerex.common.ui.composables.appdialog.data.PaymentMethod
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep
import cy.com.cyta.cytavisiongo.R

/**
 * The body of the purchase dialog at [purchaseStep]: the products to choose from ("name for
 * price"), then the payment methods (on the bill or with a coupon) - a choice goes to
 * [onOptionChanged] by index - then the coupon number or the purchase PIN field, whose text
 * ([textFieldText]) goes to [onPinChanged].
 */
@Composable
fun ImageRequests.PurchaseDialogContent(
    modifier: Modifier,
    products: List<Any>,
    paymentTypes: List<Any>,
    purchaseStep: PurchaseStep,
    textFieldText: String,
    onOptionChanged: (Int) -> Unit,
    onPinChanged: (String) -> Unit
) {
    // Each of the six PurchaseStep values has a branch, and every branch renders something.
    when (purchaseStep) {
        PurchaseStep.SELECT_PRODUCT -> {
            // Labels keep the order of products, so the index reported later points at the same
            // product.
            val labels = products.map { product ->
                if (product is ProductItemUI) {
                    // A null price leaves the label as just the product name.
                    product.price?.let { stringResource(R.string.purchase_payment_method_product_msg_android, product.name, it) }
                        ?: product.name
                } else {
                    // An item that is not a ProductItemUI is shown by its toString.
                    product.toString()
                }
            }
            GlobalDialogRadioUi(modifier, labels, isEnabled = true, onSelectedIndexChanged = onOptionChanged)
        }

        PurchaseStep.SELECT_BUY_OPTION, PurchaseStep.CHOOSE_PAYMENT_METHOD -> {
            // An entry that is not a PaymentMethod falls back to its toString, and the labels keep
            // the order of paymentTypes.
            val labels = paymentTypes.map { type ->
                when (type) {
                    PaymentMethod.BILL -> stringResource(R.string.purchase_pay_postpaid)
                    PaymentMethod.COUPON -> stringResource(R.string.purchase_pay_coupon)
                    else -> type.toString()
                }
            }
            GlobalDialogRadioUi(modifier, labels, isEnabled = true, onSelectedIndexChanged = onOptionChanged)
        }

        // Entering a coupon and validating it use the same plain, unmasked field.
        PurchaseStep.PAY_COUPON, PurchaseStep.VALIDATE_COUPON -> GlobalDialogSingleInputContent(
            modifier = modifier,
            text = textFieldText,
            textSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            backgroundColor = 0L,
            iconRes = null,
            enabled = true,
            hint = stringResource(R.string.purchase_coupon_number),
            onValueChange = onPinChanged
        )

        // The PIN is masked and typed on a numeric keyboard. It shares textFieldText and
        // onPinChanged with the coupon field, so text typed for a coupon is still shown at this
        // step unless the caller clears it.
        PurchaseStep.VALIDATE_PURCHASE -> GlobalDialogSingleInputContent(
            modifier = modifier,
            text = textFieldText,
            textSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            backgroundColor = 0L,
            iconRes = null,
            enabled = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardType = KeyboardType.NumberPassword,
            hint = stringResource(R.string.purchase_pin_hint),
            onValueChange = onPinChanged
        )
    }
}
