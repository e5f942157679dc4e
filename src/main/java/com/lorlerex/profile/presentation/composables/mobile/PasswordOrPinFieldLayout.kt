/*
 * Lays out a password-or-PIN editing block inside a BoxWithConstraints: a message header, a masked
 * text field shown only in some states, two more animated fields, save/cancel controls, and an
 * indicator that fades in at the top of the box. All state lives in MutableState holders passed in
 * by the caller, so the class reads and writes them but owns none. The column reports its size
 * into sizeState through an onGloballyPositioned callback, and the indicator receives the same
 * sizeState. The three text inputs share one content callback through TextChangeHandler instances,
 * each given its own field's state first, the other two states after it, and an index 0, 1 or 2.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import antenna.UiCallbackLambda
import com.lorlerex.common.data.models.OptionItem
import app.dispatch2.SwitchLambda

/**
 * Plain fields are fixed for the life of an instance, so new values need a new instance; only the
 * MutableState fields change between recompositions.
 */
class PasswordOrPinFieldLayout(
    private val density: Density,
    private val visible: Boolean,
    private val sizeState: MutableState<Dp>,
    private val focusedState: MutableState<Boolean>,
    private val showError: Boolean,
    private val label: String,
    private val hint: String,
    private val onFocusChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val placeholder: String,
    private val content: (String, String, String) -> Unit,
    private val allowSubmit: Boolean,
    private val title: String,
    private val subtitle: String,
    private val showSave: Boolean,
    private val onSubmit: (Unit) -> Unit,
    private val actionText: String?,
    private val onOptionSelected: (Int) -> Unit,
    private val selectedOption: OptionItem?,
    private val onNext: (Boolean) -> Unit,
    private val pendingText: String,
    private val textState: MutableState<String>,
    private val passwordVisibleState: MutableState<Boolean>,
    private val pinState: MutableState<String>,
    private val errorState: MutableState<String>
) {
    /**
     * Must be called from a BoxWithConstraints content block because the indicator aligns against
     * the passed scope; the Column and the AnimatedVisibility are siblings in that box, so the
     * indicator overlays the column rather than stacking below it.
     */
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        Column(
            modifier = Modifier.onGloballyPositioned(FocusOrCoordinatesCallback(density, sizeState, 1)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            PasswordMessageAnimatedContent(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 2.dp)
                    .align(Alignment.Start)
                    .fillMaxWidth(),
                isVisible = visible,
                showDetails = showError,
                showRules = focusedState.value,
                primaryText = label,
                message = hint,
                onAction = SwitchLambda(focusedState, onFocusChange, 19, textState)::invoke
            )

            // The masked field shows while focused, and also whenever visible is false, where it
            // is disabled because enabled follows visible. For example, visible=true with
            // focus=false hides it, while visible=false shows it read-only.
            if (focusedState.value || !visible) {
                // passwordVisibleState switches between plain text and
                // PasswordVisualTransformation masking; the trailing icon writes that state back
                // through its setter lambda.
                EditableTextField(
                    modifier = modifier,
                    1f,
                    label = placeholder,
                    value = textState.value,
                    enabled = visible,
                    visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    onValueChange = TextChangeHandler(content, textState, pinState, errorState, 0),
                    trailingIcon = {
                        TrailingIcon(visible, passwordVisibleState.value, { passwordVisibleState.value = it }) {
                            // The flag reaches onNext before the text is reset: false restores
                            // pendingText and true clears the field.
                            onNext(it)
                            textState.value = if (!it) pendingText else ""
                        }
                    }
                )
            }

            // The extra fields accept input only when visible, focused and allowSubmit are all
            // true; their values come from pinState and errorState.
            AnimatedPasswordFields(
                modifier = modifier,
                isEnabled = visible && focusedState.value && allowSubmit,
                firstHint = title,
                secondHint = subtitle,
                firstValue = pinState.value,
                secondValue = errorState.value,
                onFirstValueChanged = TextChangeHandler(content, pinState, textState, errorState, 1),
                onSecondValueChanged = TextChangeHandler(content, errorState, textState, pinState, 2)
            )

            // onNameChange submits through onSubmit(Unit) and onEdit does nothing; both the save
            // and cancel actions receive onNext, content and textState.
            SaveCancelButtonsAnimatedContent(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                isEditing = visible,
                hasChanges = showSave,
                onNameChange = { onSubmit(Unit) },
                statusText = actionText,
                onEdit = {},
                onSave = ResetPasswordFieldsAction(
                    onOptionSelected,
                    selectedOption,
                    content,
                    onNext,
                    pinState,
                    textState,
                    errorState
                ),
                onCancel = UiCallbackLambda(pendingText, onNext, content, textState, 5)::invoke
            )
        }

        // Fades over 400 ms in each direction, following visible; it sits at TopCenter through the
        // BoxWithConstraints scope and reads the sizeState that the column above writes.
        AnimatedVisibility(
            visible = visible,
            modifier = with(scope) { Modifier.align(Alignment.TopCenter) },
            enter = fadeIn(tween(400, easing = EaseIn)),
            exit = fadeOut(tween(400, easing = EaseOut)),
            content = { PasswordOrPinIndicatorContent(scope, sizeState)(this) }
        )
    }
}
