package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.login.presentation.PhoneMaskVisualTransformation

/**
 * Thin wrapper over GlobalDialogTextField that fixes the text colour to textColorSecondary.
 * Enabled, singleLine and keyboardType pass through under their textField-prefixed names.
 */
@Composable internal fun GlobalDialogSingleInputContent(
    modifier: androidx.compose.ui.Modifier,
    text: String?,
    textSize: Long,
    fontFamily: FontFamily,
    backgroundColor: Long,
    iconRes: Int?,
    enabled: Boolean,
    visualTransformation: PhoneMaskVisualTransformation? = null,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    hint: String?,
    onValueChange: (String) -> Unit
) {
    GlobalDialogTextField(
        modifier = modifier,
        text = text,
        textSize = textSize,
        fontFamily = fontFamily,
        hint = hint,
        backgroundColor = backgroundColor,
        textColor = R.color.textColorSecondary,
        iconRes = iconRes,
        visualTransformation = visualTransformation,
        textFieldEnabled = enabled,
        textFieldSingleLine = singleLine,
        textFieldKeyboardType = keyboardType,
        onValueChange = onValueChange
    )
}
