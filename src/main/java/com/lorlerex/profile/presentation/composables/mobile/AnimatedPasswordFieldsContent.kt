/*
 * Renders a password field and a confirm-password field when the password option is active, and
 * otherwise empties both values through the owner's callbacks. The owner holds the text values and
 * the two visibility flags. The fields only read the values and report edits back. Each trailing
 * toggle writes straight into its own MutableState, so a flip recomposes just that field's
 * masking.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The text shown comes only from the constructor values, so the owner must supply an instance with
 * updated values after each change it hears about. The visibility flags, by contrast, are shared
 * mutable state that the toggles change in place.
 */
class AnimatedPasswordFieldsContent(
    val onFirstValueChanged: (String) -> Unit,
    val onSecondValueChanged: (String) -> Unit,
    val modifier: Modifier,
    val firstValue: String,
    val firstHint: String,
    val isEnabled: Boolean,
    val secondValue: String,
    val secondHint: String,
    val firstPasswordVisible: MutableState<Boolean>,
    val secondPasswordVisible: MutableState<Boolean>
) {

    /**
     * Emits the content for one state of an animated switch, and isPasswordLoginClicked chooses
     * between the two-field column and the clearing branch.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        isPasswordLoginClicked: Boolean
    ) {
        if (isPasswordLoginClicked) {
            // Both fields share the caller's modifier and enabled flag. The first field moves
            // focus on with ImeAction.Next, and the second ends input with ImeAction.Done.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            )
            {
                // Password field
                EditableTextField(
                    modifier = modifier,
                    width = 1f,
                    value = firstValue,
                    label = firstHint,
                    enabled = isEnabled,
                    visualTransformation = if (firstPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    onValueChange = { onFirstValueChanged(it) },
                    trailingIcon = {
                        // Show/hide password toggle
                        passwordInputToggleButton(
                            isPasswordEnabled = isEnabled,
                            passwordVisible = firstPasswordVisible
                        )
                    }
                )

                // Confirm password field
                EditableTextField(
                    modifier = modifier,
                    width = 1f,
                    value = secondValue,
                    label = secondHint,
                    enabled = isEnabled,
                    visualTransformation = if (secondPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    onValueChange = onSecondValueChanged,
                    trailingIcon = {
                        // Show/hide password toggle
                        passwordInputToggleButton(
                            isPasswordEnabled = isEnabled,
                            passwordVisible = secondPasswordVisible
                        )
                    }
                )
            }
        } else {
            // Clear the password fields
            onFirstValueChanged("")
            // Nothing is drawn in this branch, and both callbacks get an empty string each time it
            // composes, so values typed earlier are dropped once the option is switched off.
            onSecondValueChanged("")
        }
    }
}

/** The show/hide toggle of a password field, flipping [passwordVisible]. */
@Composable
private fun passwordInputToggleButton(isPasswordEnabled: Boolean, passwordVisible: MutableState<Boolean>) =
    TrailingIcon(isPasswordEnabled, passwordVisible.value, { passwordVisible.value = it })
