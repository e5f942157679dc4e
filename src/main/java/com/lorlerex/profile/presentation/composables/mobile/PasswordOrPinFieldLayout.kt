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
import androidx.compose.ui.unit.dp
import antenna.UiCallbackLambda
import com.lorlerex.common.data.models.OptionItem
import app.dispatch2.SwitchLambda

/**
 * Holds the inputs of one password-or-PIN form. Every MutableState comes from the caller and is
 * both read and written here, so the form's values last only as long as the caller keeps those
 * instances.
 */
class PasswordOrPinFieldLayout(
    private val density: Density,
    private val visible: Boolean,
    private val sizeState: MutableState<Float>,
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
    private val onSubmit: (String) -> Unit,
    private val actionText: String,
    private val onOptionSelected: (OptionItem) -> Unit,
    private val selectedOption: OptionItem,
    private val onNext: (String) -> Unit,
    private val pendingText: String,
    private val textState: MutableState<String>,
    private val passwordVisibleState: MutableState<Boolean>,
    private val pinState: MutableState<String>,
    private val errorState: MutableState<String>
) {
    /**
     * The scope is needed so the indicator can align itself within the enclosing
     * BoxWithConstraints.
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
                visible = visible,
                showError = showError,
                isFocused = focusedState.value,
                label = label,
                hint = hint,
                onFocusChange = SwitchLambda(focusedState, onFocusChange, 19, textState)
            )

            // The editable field is composed only while focused or while visible is false. When
            // visible and unfocused it is removed, but textState keeps its text.
            if (focusedState.value || !visible) {
                EditableTextField(
                    modifier = modifier,
                    1f,
                    placeholder = placeholder,
                    value = textState.value,
                    visible = visible,
                    visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keywordOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    valueChange = TextChangeHandler(content, textState, pinState, errorState, 0),
                    trailingIcon = PasswordFieldLambda(
                        enabled = visible,
                        onValueChange = onNext,
                        label = pendingText,
                        visibleState = passwordVisibleState,
                        valueState = textState
                    )
                )
            }

            // The extra fields show only when visible, focused and allowSubmit all hold, so losing
            // focus hides them even if submitting is allowed.
            AnimatedPasswordFields(
                modifier = modifier,
                visible = visible && focusedState.value && allowSubmit,
                title = title,
                subtitle = subtitle,
                hint = pinState.value,
                hint2 = errorState.value,
                onChange1 = TextChangeHandler(content, pinState, textState, errorState, 1),
                onChange2 = TextChangeHandler(content, errorState, textState, pinState, 2)
            )

            SaveCancelButtonsAnimatedContent(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                visible = visible,
                allowActions = showSave,
                onSaveClick = onSubmit,
                colorString = actionText,
                statusText = androidx.compose.ui.text.input.b_2(9),
                onCancelState = ResetPasswordFieldsAction(
                    onOptionSelected = onOptionSelected,
                    selectedOption = selectedOption,
                    onChange = content,
                    onNext = onNext,
                    pinState = pinState,
                    textState = textState,
                    errorState = errorState
                ),
                onCancelClick = UiCallbackLambda(pendingText, onNext, content, textState, 5)
            )
        }

        // This is a sibling of the Column, aligned to the top centre of the enclosing box. It
        // shares sizeState with the Column's positioning callback.
        AnimatedVisibility(
            visible = visible,
            modifier = with(scope) { Modifier.align(Alignment.TopCenter) },
            enter = fadeIn(tween(400, easing = EaseIn)),
            exit = fadeOut(tween(400, easing = EaseOut)),
            content = PasswordOrPinIndicatorContent(scope, sizeState)
        )
    }
}
