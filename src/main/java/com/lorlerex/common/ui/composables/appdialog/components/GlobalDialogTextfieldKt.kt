/*
 * Renders a single-line dialog text input with an optional length limit, a password masking toggle
 * and a character counter beneath it. The field keeps its own TextFieldValue so the cursor and
 * selection survive recomposition, while the caller owns the string. Each accepted edit is
 * reported through onValueChange, and a different text passed back in replaces the local value. A
 * remembered copy of the last received text lets the function tell a real outside change from the
 * caller simply echoing the user's own edit.
 */
@file:JvmName("GlobalDialogTextfieldKt")

package com.lorlerex.common.ui.composables.appdialog.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.counterTextSize
import com.lorlerex.common.extensions.defaultFontFamily
import com.lorlerex.common.extensions.defaultLabelTextSize
import cy.com.cyta.cytavisiongo.R

/**
 * The modifier argument styles only the TextField. The surrounding Column always fills the width,
 * with fixed 16dp side padding and 8dp bottom padding. passwordHidden is read once for the initial
 * mask state, but on every recomposition to decide whether the toggle icon shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlobalDialogTextField(
    modifier: Modifier,
    text: String?,
    fontSize: TextUnit,
    fontFamily: FontFamily?,
    label: String?,
    labelFontSize: TextUnit = defaultLabelTextSize,
    @ColorRes labelColorRes: Int = R.color.textColorSecondary,
    maxLength: Int?,
    visualTransformation: VisualTransformation? = null,
    passwordHidden: Boolean,
    enabled: Boolean = true,
    keyboardType: KeyboardType,
    onValueChange: (String) -> Unit
) {

    /* --------------------------------------------------------
     * STATE
     * -------------------------------------------------------- */
    var lastText by remember { mutableStateOf(text) }
    var fieldValue by remember {
        // Rebuilt when the caller passes a text other than the field's own, with the cursor after
        // the last character; "abc" gives
        // selection 3..3. The counter below reads text, not this state, so it only moves once the
        // caller passes the new value back.
        mutableStateOf(
            TextFieldValue(
                text = text.orEmpty(),
                selection = TextRange((text.orEmpty()).length)
            )
        )
    }
    // Compares against the last text received, not the field content, so only a new value from the
    // caller triggers any work; recompositions with the same text leave the cursor where it is.
    if (text != lastText) {
        lastText = text
        // When the caller just echoes the user's edit back, the strings match and the current
        // selection is kept. Only a different string, such as a reset to "" or a prefilled value,
        // moves the cursor to the end.
        if (text.orEmpty() != fieldValue.text) {
            fieldValue = TextFieldValue(
                text = text.orEmpty(),
                selection = TextRange((text.orEmpty()).length)
            )
        }
    }
    // Remembered without a key, so later changes to passwordHidden don't reset it. It starts true
    // when passwordHidden is false, which, with no custom transformation, shows plain text.
    val passwordVisible = remember { mutableStateOf(passwordHidden.not()) }

    /* --------------------------------------------------------
     * UI
     * -------------------------------------------------------- */
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        /* ---------------- Text field ---------------- */
        TextField(
            value = fieldValue,
            // ignores edits that would exceed maxLength
            onValueChange = { newValue ->
                if (maxLength == null || newValue.text.length <= maxLength) {
                    // With maxLength 5 and "hello" typed, adding "!" gives length 6, so the edit
                    // is dropped whole and both the field and the caller keep "hello". A paste
                    // that would overflow is rejected rather than truncated, and a maxLength of 0
                    // accepts only an empty field.
                    fieldValue = newValue
                    // Local state is set before the callback, so the caller's echoed text equals
                    // fieldValue.text and the check above skips the rebuild.
                    onValueChange(newValue.text)
                }
            },
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = false,
            textStyle = TextStyle(
                fontSize = fontSize,
                fontFamily = fontFamily
            ),
            placeholder = {
                Text(
                    text = label.orEmpty(),
                    color = colorResource(labelColorRes),
                    fontSize = labelFontSize,
                    fontFamily = fontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            trailingIcon = {
                if (passwordHidden) {
                    // Flips between masked and plain text. It has no visible effect when the
                    // caller supplies its own visualTransformation, because that value takes
                    // precedence over the toggle below.
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The same lock icon is shown whether the text is masked or visible.
                        Icon(
                            imageVector = Icons.Filled.Lock,
                            contentDescription = null
                        )
                    }
                }
            },
            isError = false,
            visualTransformation = visualTransformation
                ?: if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(), // masks characters
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.textColorPrimary),
                unfocusedTextColor = colorResource(R.color.textColorPrimary),
                errorTextColor = colorResource(R.color.textColorPrimary),
                focusedContainerColor = colorResource(R.color.colorSecondaryVariant),
                unfocusedContainerColor = colorResource(R.color.colorSecondaryVariant),
                disabledContainerColor = colorResource(R.color.colorSecondaryVariant),
                errorContainerColor = colorResource(R.color.colorSecondary),
                cursorColor = colorResource(R.color.colorAccent),
                focusedIndicatorColor = colorResource(R.color.colorAccent)
            )
        )

        /* ---------------- Char count ---------------- */
        Text(
            text = if (maxLength != null) "${text.orEmpty().length}/$maxLength" else "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(top = 4.dp),           // spacing under input
            color = colorResource(R.color.textColorSecondary),
            fontSize = counterTextSize,
            fontFamily = defaultFontFamily,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

    }
}
