/*
 * Compose building blocks for the player's dialogs: an icon, a text helper, a text field with a
 * length cap, and an input dialog. ProvideDialog reads the dialog data in the player UI state and
 * shows SimpleInputDialog only for the INPUT type. SimpleInputDialog keeps the typed text and
 * passes it to the confirm callback. DialogInputPassword and DialogText take their look from
 * shared text-size and font helpers and color resources, and DialogInputPassword reuses DialogText
 * for its character counter.
 */
package com.lorlerex.player.view.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.landevan.locpush.R
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.player.view.PlayerUiState
import app.common.util.CommonUtils.Companion.GenericDialog
import dialog.DialogState
import dialog.DialogTypes
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws a 64dp icon with 16dp of padding above and below, so it takes 96dp of height. The tint
 * defaults to the white color resource.
 */
@Composable
fun DialogIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconTint: Color = colorResource(R.color.white)
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = stringResource(cy.com.cyta.cytavisiongo.R.string.gen_dialog_icon),
        modifier = modifier
            .padding(
                horizontal = 0.dp,
                vertical = 16.dp
            )
            .size(64.dp),
        tint = iconTint
    )
}

@Composable
fun DialogInputPassword(
    placeholder: String,
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit
) {
    // If the input is a PIN (4 characters), don't show by default
    val passwordVisible = remember {
        // This is remembered without keys, so maxLength sets visibility only on first composition;
        // after that only the toggle changes it. A maxLength of 4 starts hidden and any other
        // value starts visible.
        mutableStateOf(maxLength != 4)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is controlled and shows only what the caller passes back as value. An edit
        // longer than maxLength is dropped whole, not trimmed: with maxLength 4 and value "123",
        // pasting to reach "123456" leaves "123". The filter is remembered keyed on onValueChange
        // and maxLength, so it is rebuilt when either changes.
        TextField(
            value = value,
            onValueChange = remember(onValueChange, maxLength) {
                { input ->
                    // don't get more characters than maxLength
                    if (input.length <= maxLength) {
                        onValueChange(input)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
            textStyle = TextStyle(
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily
            ),
            placeholder = {
                Text(text = placeholder, color = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorSecondary), fontSize = getSubtitleTextSize(), fontFamily = regularFontFamily)

            },
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    // The icon and its description follow the current visibility. Tapping flips
                    // the remembered state, which recomposes the field with the other visual
                    // transformation.
                    Icon(
                        imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = if (passwordVisible.value) "Hide password" else "Show password"
                    )
                }
            },
            visualTransformation = if (passwordVisible.value) {
                VisualTransformation.None
            } else {
                // Masks each character on screen while the value passed to onValueChange stays
                // plain text.
                PasswordVisualTransformation()
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorSecondary),
                unfocusedContainerColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorSecondary),
                focusedIndicatorColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorAccent),
                disabledContainerColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorSecondaryVariant),
                cursorColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorAccent),
                focusedTextColor = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
                unfocusedTextColor = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
                errorContainerColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorSecondary),
                errorTextColor = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary)
            )
        )

        // Show character count.
        // Ex: 1/4   or 1/10
        DialogText(
            modifier = Modifier.align(Alignment.End),
            text = "${value.length}/$maxLength",
            fontSize = getSmallTextSize(),
            fontFamily = regularFontFamily,
            color = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorSecondary)
        )
    }
}

/**
 * Renders nothing for a null text. By default the text is centered, body-large, in the medium font
 * and the primary text color.
 */
@Composable
fun DialogText(
    modifier: Modifier = Modifier,
    text: String?,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = getBodyLargeTextSize(),
    fontFamily: FontFamily? = mediumFontFamily,
    color: Color = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary)
) {
    if (text == null) return
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textAlign = textAlign
    )
}

/**
 * Collected with collectAsState, so this recomposes whenever the flow emits. Nothing is shown
 * while dialogData's value is null.
 */
@Composable
fun ProvideDialog(
    uiState: StateFlow<PlayerUiState>,
    onInput: ((String) -> Unit)?,
    onDismiss: () -> Unit,
    onConfirmation: () -> Unit,
) {
    // The cast fails with a ClassCastException if dialogData holds a non-null value of another
    // type.
    val dialogState = uiState.collectAsState().value.dialogData.value as DialogState?
    if (uiState.collectAsState().value.dialogData.value != null) {
        // Only the INPUT type produces a dialog; every other type renders nothing.
        when (dialogState?.type) {
            DialogTypes.INPUT -> {
                SimpleInputDialog(
                    dialog = dialogState,
                    onDismiss = onDismiss,
                    onConfirm = remember(onInput, onConfirmation) {
                        { input, _ ->
                            onInput?.invoke(input)
                            // onInput runs first with the typed text, then onConfirmation. The
                            // state argument is ignored here.
                            onConfirmation()
                        }
                    }
                )
            }
            else -> {}
        }
    }
}

@Composable
fun SimpleInputDialog(
    dialog: DialogState?,
    onDismiss: () -> Unit,
    onConfirm: (String, MutableState<String>) -> Unit
) {
    // This one state object is shared by the content and the confirm button. The call to
    // SimpleInputDialogContent returns a function that is invoked at once inside content.
    val inputValue = remember {
        mutableStateOf("")
    }

    // Confirm stays disabled while the input is blank, which includes whitespace-only text. The
    // confirm label falls back to gen_ok when positiveText is null.
    GenericDialog(
        confirmationButtonText = dialog?.positiveText ?: stringResource(cy.com.cyta.cytavisiongo.R.string.gen_ok),
        dismissButtonText = dialog?.negativeText,
        confirmationEnabled = !inputValue.value.isBlank(),
        onDismissRequest = onDismiss,
        onConfirmation = remember(onConfirm) {
            {
                // The current text is read at click time, so the callback gets the latest input
                // even though the lambda is rebuilt only when onConfirm changes. Passing the state
                // itself lets the callback change the field's text.
                onConfirm(inputValue.value, inputValue)
            }
        },
        content = {
            SimpleInputDialogContent(
                dialog, inputValue
            )()
        })
}
