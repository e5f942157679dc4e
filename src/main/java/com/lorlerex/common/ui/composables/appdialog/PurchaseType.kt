/*
 * Builds a purchase dialog whose body is drawn by ImageRequests.PurchaseDialogContent. The caller
 * owns the product and payment lists and the two MutableState holders for the step and the PIN
 * text. Content reads those states, so a write by the caller redraws the body. Option picks and
 * PIN edits go back through onOptionChanged and onPinChanged, and focus moves into the body once
 * the dialog is shown.
 */
package com.lorlerex.common.ui.composables.appdialog

import dialog.AppDialog
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep
import dialog.AppDialogType

/**
 * The two MutableState fields are only read here; the caller writes them. Data class equality
 * compares these holders and the lambdas as objects.
 */
data class PurchaseType(
    private val products: List<Any>,
    private val textFieldText: MutableState<String>,
    private val paymentTypes: List<Any>,
    private val purchaseStep: MutableState<PurchaseStep>,
    val onOptionChanged: (Int) -> Unit,
    val onPinChanged: (String) -> Unit
) : AppDialogType() {

    @Composable
    override fun buildContent() {
        // Unlike the password dialog, focus is requested only once, when the content enters
        // composition.
        val focusRequester = remember { FocusRequester() }
        // Move focus into the dialog once it is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        // Reading .value during composition makes a change to the step or the PIN text redraw this
        // content.
        ImageRequests.PurchaseDialogContent(
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
            products = products,
            paymentTypes = paymentTypes,
            purchaseStep = purchaseStep.value,
            textFieldText = textFieldText.value,
            onOptionChanged = onOptionChanged,
            onPinChanged = onPinChanged
        )
    }

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    @Composable
    override fun buildButtons(
        modifier: Modifier,
        itemInfo: AppDialog,
        onPositiveButtonClicked: () -> Unit,
        onNegativeButtonClicked: () -> Unit
    ) {
        RenderDialogButtons(
            modifier = modifier,
            info = itemInfo,
            onPositiveButtonClicked = onPositiveButtonClicked,
            onNegativeButtonClicked = onNegativeButtonClicked,
        )
    }

    /**
     * Prints the MutableState holders themselves, not just their current values.
     */
    override fun toString(): String =
        "Purchase(products=" + products + ", textFieldText=" + textFieldText + ", paymentTypes=" + paymentTypes +
            ", purchaseStep=" + purchaseStep + ", onOptionChanged=" + onOptionChanged +
            ", onPinChanged=" + onPinChanged + ")"
}
