/*
 * Renders a dialog with one text field backed by a DialogInputItem, plus the shared header and
 * buttons. Typed text goes to handleValueChange, which stores it in the item's text state and then
 * runs the onValueChange callback. The field shows that same state on the next composition.
 * DialogInputType builds this type with a callback that discards whatever onDone returns.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import dialog.AppDialogType
import dialog.AppDialog
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogSingleInputContent
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader
import androidx.compose.ui.text.input.VisualTransformation

data class SingleInputDialogType(
    val textField: DialogInputItem,
    val visualTransformation: VisualTransformation? = null,
    val onValueChange: () -> Unit = {}
): AppDialogType() {

    @Composable
    override fun buildButtons(modifier: Modifier, itemInfo: AppDialog, onPositiveButtonClicked: () -> Unit, onNegativeButtonClicked: () -> Unit) {
        RenderDialogButtons(modifier, itemInfo, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    @Composable
    override fun buildContent() {
        // One requester is kept across recompositions, and the Unit-keyed effect below requests
        // focus once, when the content first appears.
        val requester = remember { FocusRequester() }

        LaunchedEffect(Unit) {
            requester.requestFocus()
        }

        // Text size, font and hint come from shared helpers or the item, while the background and
        // icon are fixed here. The text is read from the item's state, so each write in
        // handleValueChange recomposes this call with the new value.
        GlobalDialogSingleInputContent(
            modifier = Modifier
                .focusRequester(requester)
                .focusable(),
            text = textField.text.value,
            textSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            backgroundColor = 0L,
            iconRes = null,
            enabled = textField.isEnabled,
            visualTransformation = visualTransformation,
            singleLine = textField.singleLine,
            hint = textField.placeHolder,
            onValueChange = ::handleValueChange
        )
    }

    private fun handleValueChange(value: String) {
        // The state is written before the callback runs, so a callback that reads textField.text
        // already sees the new value.
        textField.text.value = value
        onValueChange()
    }

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    override fun toString(): String =
        "SingleInput(textField=$textField, visualTransformation=$visualTransformation, onValueChange=$onValueChange)"
}

/** A single-input dialog over [inputItem]; [onDone] runs on each change of its text. */
fun DialogInputType(inputItem: DialogInputItem, onDone: () -> Any?): SingleInputDialogType =
    SingleInputDialogType(inputItem, onValueChange = { onDone() })
