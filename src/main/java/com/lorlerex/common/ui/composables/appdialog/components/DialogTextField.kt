/*
 * Wraps GlobalDialogTextField as a single input for dialogs. It forwards the text, font, enabled
 * state, keyboard type and visual transformation, and passes the hint on as the field's label.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import cy.com.cyta.cytavisiongo.R
import androidx.compose.ui.text.input.VisualTransformation

@Composable internal fun GlobalDialogSingleInputContent(
    modifier: androidx.compose.ui.Modifier,
    text: String?,
    textSize: TextUnit,
    fontFamily: FontFamily,
    backgroundColor: Long,
    iconRes: Int?,
    enabled: Boolean,
    visualTransformation: VisualTransformation? = null,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    hint: String?,
    onValueChange: (String) -> Unit
) {
    // The label colour is fixed to the secondary text colour, maxLength is null and passwordHidden
    // is false, whatever the caller needs.
    GlobalDialogTextField(
        modifier = modifier,
        text = text,
        fontSize = textSize,
        fontFamily = fontFamily,
        label = hint,
        labelColorRes = R.color.textColorSecondary,
        maxLength = null,
        visualTransformation = visualTransformation,
        passwordHidden = false,
        enabled = enabled,
        keyboardType = keyboardType,
        onValueChange = onValueChange
    )
}
