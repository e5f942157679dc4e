/*
 * Compose building blocks for a profile-editing screen: single-line text fields, title,
 * description and error text, an editable name row, and password or PIN entry blocks.
 * HandleTextFields picks a field from the option item's name and marks it editable when the given
 * index equals the item's stringRes. Each field turns the profile data into hints from string
 * resources and passes them to a shared helper (NameFieldAnimatedContent or
 * PasswordOrPinFieldContent), which keeps the typed text in remembered state. Enable toggling goes
 * through ToggleStringResAction with a different number per field, and each AnimatedContent gets
 * its transitionSpec from a numbered ComposeSwitchLambda through the transition extension at the
 * end.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import com.lorlerex.player.view.composables.mobile.ComposeSwitchLambda
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch

/**
 * Swaps between the two layouts of a pair of password fields whenever isEnabled changes, and hands
 * the drawing to AnimatedPasswordFieldsContent.
 */
@Composable
internal fun AnimatedPasswordFields(
    modifier: Modifier,
    isEnabled: Boolean,
    firstValue: String,
    secondValue: String,
    firstHint: String,
    secondHint: String,
    onFirstValueChanged: (String) -> Unit,
    onSecondValueChanged: (String) -> Unit
) {
    // These flags are kept outside AnimatedContent, so a password that was made visible stays
    // visible when isEnabled flips and the content animates.
    val firstPasswordVisible = remember { mutableStateOf(false) }
    val secondPasswordVisible = remember { mutableStateOf(false) }

    // The spec is remembered without keys, so the ComposeSwitchLambda is built only on the first
    // composition.
    AnimatedContent(
        isEnabled,
        transitionSpec = remember { ComposeSwitchLambda(16).transition() }, label = ""
    ) {
        // Both the outer isEnabled and the content's own target state `it` are passed. While a
        // transition runs, the outgoing content gets the old `it` but the new isEnabled, so the
        // two can differ.
        AnimatedPasswordFieldsContent(
            onFirstValueChanged, onSecondValueChanged, modifier, firstValue, firstHint, isEnabled,
            secondValue, secondHint, firstPasswordVisible,
            secondPasswordVisible
        )(this, it)
    }
}

/**
 * Single-line Material3 TextField clipped to 8dp rounded corners. Its width is a fraction of the
 * parent's width, so 0.55 gives 55 percent, and it scrolls itself into view when it gains focus.
 */
@Composable
internal fun EditableTextField(
    modifier: Modifier, width: Float, label: String,
    value: String, enabled: Boolean,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)?
) {
    // The requester must be attached to this field's modifier chain so that bringIntoView scrolls
    // this field rather than some other node.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // The caller's modifier goes first, so its padding or sizing applies outside the fraction
    // width and the clip.
    val modifierCombined = modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .fillMaxWidth(width)
        .clip(RoundedCornerShape(8.dp))
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                // bringIntoView is a suspend call, so it runs in the composition-bound scope. That
                // scope is cancelled when the field leaves the composition.
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }

    // All colors come from app resources. The disabled state gets its own container, text and
    // label colors, so a read-only field looks different from an editable one.
    val colors = OutlinedTextFieldDefaults.colors(
        disabledContainerColor = colorResource(R.color.colorPrimaryVariant),
        disabledTextColor = colorResource(R.color.textColorSecondary),
        disabledLabelColor = colorResource(R.color.color_accent_50),
        unfocusedContainerColor = colorResource(R.color.colorSecondary),
        unfocusedTextColor = colorResource(R.color.textColorPrimary),
        unfocusedLabelColor = colorResource(R.color.colorAccent),
        unfocusedBorderColor = colorResource(R.color.colorAccent),
        focusedContainerColor = colorResource(R.color.colorSecondary),
        focusedTextColor = colorResource(R.color.textColorPrimary),
        focusedLabelColor = colorResource(R.color.colorAccent),
        focusedBorderColor = colorResource(R.color.colorAccent),
        cursorColor = colorResource(R.color.colorAccent)
    )

    // Keyed on onValueChange, so a new callback from the caller replaces the old one on
    // recomposition.
    val onValueChangeRemember = remember(onValueChange) { onValueChange }

    // The label is cut to one line. When trailingIcon is null, no icon is drawn.
    TextField(value, onValueChangeRemember, modifierCombined, enabled, label = {
        Text(
            label, fontSize = getSmallTextSize(), fontFamily = regularFontFamily, maxLines = 1
        )
    }, trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions, singleLine = true, colors = colors
    )
}

@Composable
internal fun ErrorMessage(text: String?) {
    // A null text shows the generic error string, so callers can pass null when no specific
    // message exists.
    val textMessage: String = text ?: stringResource(R.string.gen_error)
    Text(
        textMessage, modifier = Modifier.padding(horizontal = 8.dp), color = colorResource(
            R.color.design_default_color_error
        ),
        fontSize = getSmallTextSize(), fontFamily = mediumFontFamily
    )
}

/**
 * Picks the field that matches item.name. When item is null or its name is not one of the four
 * handled names, nothing is drawn.
 */
@Composable
fun HandleTextFields(
    modifier: Modifier, item: OptionItem?,
    ui: ProfileItemUI, index: Int,
    errorMessage: String,
    hideError: (Unit) -> Unit,
    onOptionClicked: (Int) -> Unit,
    onSwitchValueChange: (Boolean) -> Unit,
    onNameChange: (String) -> Unit,
    onPasswordOrPinChange: (String, String, String) -> Unit,
    onEnableIndexChanged: (Int) -> Unit
) {
    // A field is editable only when the passed index equals its item's stringRes. For example,
    // index 5 and stringRes 5 give true. A null item always gives false.
    val isEnabled = item != null && index == item.stringRes

    when (item?.name) {
        "PARENTAL_PIN" -> {
            // The callees take their arguments in different positional orders, so check each
            // signature before reordering anything here.
            ParentalPinTextField(
                hideError, onEnableIndexChanged,
                onOptionClicked, onPasswordOrPinChange,
                modifier, item, ui, errorMessage, isEnabled
            )
        }

        "NAME" -> {
            NameTextField(
                modifier,
                ui,
                item,
                isEnabled,
                onNameChange,
                onOptionClicked,
                onEnableIndexChanged
            )
        }

        "PURCHASE_PIN" -> {
            PurchasePinTextField(
                hideError, onEnableIndexChanged,
                onOptionClicked, onPasswordOrPinChange,
                modifier, item, ui, errorMessage, isEnabled
            )
        }

        "PASSWORD" -> {
            PasswordTextField(
                modifier, ui, item, isEnabled,
                errorMessage, hideError,
                onSwitchValueChange, onEnableIndexChanged,
                onOptionClicked, onPasswordOrPinChange
            )
        }
    }
}

/**
 * Body-size regular-weight text in the primary text color.
 */
@Composable
internal fun MessageDescription(modifier: Modifier, text: String) {
    Text(
        text, modifier = modifier, color = colorResource(
            R.color.textColorPrimary
        ),
        fontSize = getSubtitleTextSize(),
        fontFamily = regularFontFamily
    )
}

/**
 * Title-size bold text in the primary text color.
 */
@Composable
internal fun MessageTitle(modifier: Modifier, text: String) {
    Text(
        text, modifier = modifier, color = colorResource(
            R.color.textColorPrimary
        ),
        fontSize = getTitleTextSize(),
        fontFamily = boldFontFamily
    )
}

/**
 * An editable name row with save and cancel buttons. Here `value` is the field label and `hint` is
 * the starting text. While editing, the field shrinks to 0.55 of the width over 250ms with EaseIn,
 * which makes room for the buttons. Otherwise it grows back to full width.
 */
@Composable
private fun NameFieldAnimatedContent(
    modifier: Modifier, value: String,
    hint: String, isEditing: Boolean,
    onNameChange: (String) -> Unit,
    onFocus: (String) -> Unit,
    onSave: (Boolean) -> Unit
) {
    // Remembered without a key, so the starting text comes from hint only on the first
    // composition. A later change to hint does not reset it, except through the cancel action
    // below.
    val text = remember { mutableStateOf(hint) }
    val progress = animateFloatAsState(
        if (isEditing) 0.55f
        else 1f, tween(250, easing = EaseIn),
        label = "Progress Animation"
    )

    // Saving counts as a change only when the text differs from hint and is not blank. For
    // example, hint "Kids" with text "Kids " gives true, while text "   " gives false.
    val hasChanged = text.value != hint && text.value.isNotBlank()

    Row(
        modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arguments are positional: value becomes the label and text.value becomes the field
        // content. The field can be edited only while isEditing is true.
        EditableTextField(
            Modifier, progress.value, value, text.value,
            isEditing, VisualTransformation.None,
            KeyboardOptions(imeAction = ImeAction.Done),
            { text.value = it },
            trailingIcon = {
                NameFieldEditIconContent(isEditing, onSave)()
            }
        )
        // This component's onSave is passed as the buttons' onEdit. The buttons' save action calls
        // onFocus with the current text, so the edited name leaves this component only through
        // onFocus.
        SaveCancelButtonsAnimatedContent(
            modifier, isEditing, hasChanged, onNameChange,
            stringResource(R.string.gen_error), onSave,
            { onFocus(text.value) },
            // Cancelling restores the original name
            { text.value = hint }
        )
    }
}

@Composable
private fun NameTextField(
    modifier: Modifier, ui: ProfileItemUI, item: OptionItem,
    isEditing: Boolean,
    onNameChange: (String) -> Unit,
    onOptionClicked: (Int) -> Unit,
    onEnableIndexChanged: (Int) -> Unit
) {
    // Vertical padding comes before the caller's modifier, so it sits outside whatever the caller
    // adds.
    val modifierText = Modifier.padding(horizontal = 0.dp, vertical = 4.dp).then(modifier)

    // The item's string resource becomes the field label.
    val ktExample = stringResource(item.stringRes)
    // A profile with no name starts with the no_info text. hasChanged then compares edits against
    // that text.
    val nameUi: String = ui.name ?: stringResource(R.string.no_info)

    // A no-op remembered once. Name updates flow through onOptionClickedRemember instead.
    val onNameChangeRemember: (String) -> Unit = remember { {} }
    val onOptionClickedRemember: (String) -> Unit = remember(onNameChange, onOptionClicked, item) {
        { name ->
            onNameChange(name)
            // onNameChange runs before onOptionClicked, so the new name is delivered before the
            // option click is reported.
            onOptionClicked(item.stringRes)
        }
    }

    NameFieldAnimatedContent(
        modifierText, ktExample, nameUi, isEditing,
        onNameChangeRemember,
        onOptionClickedRemember,
        remember(onEnableIndexChanged, item) {
            // This field passes 0 to ToggleStringResAction. The purchase PIN passes 1, the
            // parental PIN 2 and the password 3.
            ToggleStringResAction(onEnableIndexChanged, item, 0)
        }
    )
}

@Composable
private fun ParentalPinTextField(
    hideError: (Unit) -> Unit,
    onEnableIndexChanged: (Int) -> Unit,
    onOptionClicked: (Int) -> Unit,
    onPasswordOrPinChange: (String, String, String) -> Unit,
    modifier: Modifier, item: OptionItem, ui: ProfileItemUI,
    errorMessage: String?, isEditing: Boolean
) {
    // While editing, the main field asks for the admin password. Otherwise it shows the change-PIN
    // text.
    val currentHint = if (isEditing) stringResource(R.string.ma_edit_adminPassword)
    else stringResource(R.string.ma_edit_changeParentalPin)
    val modifierText = Modifier.padding(horizontal = 0.dp, vertical = 2.dp).then(modifier)

    // showSave is false here, so PasswordOrPinFieldContent uses a 4-character placeholder and
    // treats the two new-PIN fields as matching from the start.
    PasswordOrPinFieldContent(
        modifierText, item, onOptionClicked,
        currentHint, stringResource(R.string.ma_edit_new_parental_pin),
        stringResource(R.string.ma_edit_confirm_parental_pin),
        ui.hasPin ?: false, stringResource(R.string.ma_edit_changeParentalPin),
        stringResource(R.string.gen_pin_length),
        onPasswordOrPinChange = onPasswordOrPinChange,
        errorMessage = errorMessage,
        isEditing = isEditing, showSave = false,
        hideError = hideError,
        onNameChange = remember(onEnableIndexChanged, item) {
            ToggleStringResAction(onEnableIndexChanged, item, 2)
        },
    )
}

/**
 * Animates on isVisible and draws through the same-named six-argument overload. isVisible reaches
 * that overload only as the target state `it`.
 */
@Composable
internal fun PasswordMessageAnimatedContent(
    modifier: Modifier, isVisible: Boolean, showDetails: Boolean,
    showRules: Boolean, primaryText: String,
    message: String, onAction: (Boolean) -> Unit
) {
    AnimatedContent(
        isVisible,
        transitionSpec = remember { ComposeSwitchLambda(15).transition() }, label = "Message Animation"
    ) {
        PasswordMessageAnimatedContent(
            modifier, message, primaryText, showDetails,
            showRules, onAction
        )(this, it)
    }
}

@Composable
internal fun PasswordOrPinFieldContent(
    modifier: Modifier, item: OptionItem?,
    onOptionClicked: (Int) -> Unit, primaryHint: String,
    firstHint: String, secondHint: String, hasPassword: Boolean,
    constraintsHint: String,
    bottomSheetHint: String,
    showSave: Boolean,
    hideError: (Unit) -> Unit,
    errorMessage: String?,
    isEditing: Boolean,
    onEditClicked: (Boolean) -> Unit = {},
    onPasswordOrPinChange: (String, String, String) -> Unit,
    onNameChange: (Boolean) -> Unit
) {
    // A password (showSave true) shows 8 stars when not editing and a PIN shows 4.
    val placeholder = "*".repeat(if (showSave) 8 else 4)
    val field = if (isEditing) "" else placeholder
    // Remembered without a key, so the initial value is fixed on the first composition. Changing
    // isEditing later does not clear or refill it.
    val mainPassword = remember { mutableStateOf(field) }
    val firstPassword = remember { mutableStateOf("") }
    val secondPassword = remember { mutableStateOf("") }
    val density = LocalDensity.current
    // The height starts at 0.dp and is handed to the layout as mutable state, together with the
    // current density.
    val height = remember { mutableStateOf(0.dp) }
    val isAnimating = remember { mutableStateOf(false) }
    // Starts true for PINs and for a password that already exists. It is false only when showSave
    // is true and hasPassword is false.
    val matchPasswords =
        remember { mutableStateOf(!showSave || hasPassword) }
    // True when any of the three fields is blank.
    val showError =
        mainPassword.value.isBlank() || firstPassword.value.isBlank() || secondPassword.value.isBlank()
    // Whether the entered values are complete enough for the current mode
    val isSaveEnabled = when {
        // For a new password (showSave true, hasPassword false) the flag starts false, so this
        // branch gives false and save stays disabled.
        !matchPasswords.value -> hasPassword
        // With matching fields and no existing password or PIN, only the main field needs text.
        matchPasswords.value && !hasPassword -> mainPassword.value.isNotBlank()
        else -> matchPasswords.value && hasPassword && !showError
    }

    // The vertical padding is applied here, while the caller's modifier goes to the layout. The
    // layout's Content receives this BoxWithConstraints scope.
    BoxWithConstraints(
        modifier = Modifier.padding(vertical = 4.dp, horizontal = 0.dp),
    ) {
        PasswordOrPinFieldLayout(
            density, isEditing, height, matchPasswords, showSave,
            constraintsHint, bottomSheetHint, onEditClicked, modifier,
            primaryHint, onPasswordOrPinChange, hasPassword, firstHint,
            secondHint, isSaveEnabled, hideError, errorMessage,
            onOptionClicked, item, onNameChange, placeholder,
            mainPassword, isAnimating, firstPassword, secondPassword
        ).Content(this)
    }
}

@Composable
private fun PasswordTextField(
    modifier: Modifier, ui: ProfileItemUI, item: OptionItem,
    isEditing: Boolean,
    errorMessage: String?,
    hideError: (Unit) -> Unit,
    onSwitchValueChange: (Boolean) -> Unit,
    onEnableIndexChanged: (Int) -> Unit,
    onOptionClicked: (Int) -> Unit,
    onPasswordOrPinChange: (String, String, String) -> Unit
) {
    // The password field reads hasPin to decide whether a password already exists.
    val hasPassword = ui.hasPin ?: false

    // The first match wins. Not editing gives the change-password text. With no password it gives
    // the add-password text. With a password on the current profile it gives the old-password
    // text. Any other case gives the admin-password text.
    val currentHint = when {
        !isEditing -> stringResource(R.string.ma_edit_changePassword)
        !hasPassword -> stringResource(R.string.ma_add_addPassword)
        hasPassword && ui.isCurrentProfile() -> stringResource(R.string.ma_edit_oldPassword)
        else -> stringResource(R.string.ma_edit_adminPassword)
    }
    val modifierText = Modifier.padding(horizontal = 0.dp, vertical = 2.dp).then(modifier)

    // showSave is true, so the 8-star placeholder is used and onSwitchValueChange becomes the
    // edit-click callback.
    PasswordOrPinFieldContent(
        modifierText, item, onOptionClicked,
        currentHint, stringResource(R.string.ma_edit_newPassword),
        stringResource(R.string.ma_edit_confirmPassword), hasPassword,
        stringResource(R.string.ma_edit_changePassword),
        stringResource(R.string.gen_password_allow),
        onPasswordOrPinChange = onPasswordOrPinChange,
        errorMessage = errorMessage,
        isEditing = isEditing, showSave = true,
        onEditClicked = onSwitchValueChange,
        hideError = hideError, onNameChange = remember(onEnableIndexChanged, item) {
            ToggleStringResAction(onEnableIndexChanged, item, 3)
        }
    )
}

@Composable
private fun PurchasePinTextField(
    hideError: (Unit) -> Unit,
    onEnableIndexChanged: (Int) -> Unit,
    onOptionClicked: (Int) -> Unit,
    onPasswordOrPinChange: (String, String, String) -> Unit,
    modifier: Modifier, item: OptionItem, ui: ProfileItemUI,
    errorMessage: String?, isEditing: Boolean
) {
    // While editing, the main field asks for the admin password. Otherwise it shows the
    // change-purchase-PIN text.
    val currentHint = if (isEditing) stringResource(R.string.ma_edit_adminPassword)
    else stringResource(R.string.ma_edit_changePurchasePin)
    val modifierText = Modifier.padding(horizontal = 0.dp, vertical = 2.dp).then(modifier)

    PasswordOrPinFieldContent(
        modifierText, item, onOptionClicked, currentHint,
        stringResource(R.string.ma_edit_new_purchase_pin),
        stringResource(R.string.ma_edit_confirm_purchase_pin),
        ui.hasPin ?: false, stringResource(R.string.ma_edit_changePurchasePin),
        stringResource(R.string.gen_profile_pin_allow),
        onPasswordOrPinChange = onPasswordOrPinChange,
        errorMessage = errorMessage,
        isEditing = isEditing, showSave = false,
        hideError = hideError,
        onNameChange = remember(onEnableIndexChanged, item) {
            ToggleStringResAction(onEnableIndexChanged, item, 1)
        }
    )
}

/**
 * Animates the save and cancel buttons in and out on isEditing.
 */
@Composable
internal fun SaveCancelButtonsAnimatedContent(
    modifier: Modifier, isEditing: Boolean, hasChanges: Boolean,
    onNameChange: (String) -> Unit,
    statusText: String?,
    onEdit: (Boolean) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit
) {
    // The accent tint signals that there are changes to save. Otherwise the secondary text color
    // is used.
    val colorTint = if (hasChanges) colorResource(R.color.colorAccent)
    else colorResource(R.color.textColorSecondary)

    AnimatedContent(
        isEditing,
        transitionSpec = remember { ComposeSwitchLambda(17).transition() }, label = ""
    ) {
        // The second argument is always false here. onSave and onEdit are passed in the opposite
        // order from this function's own parameters.
        SaveCancelButtonsContent(
            modifier, false, statusText, hasChanges, onSave,
            onEdit, colorTint, onCancel, onNameChange
        ).Content(this, it)
    }
}

/**
 * When isPasswordHidden is false, shows a pen icon that calls onEdit(true). Otherwise it shows an
 * eye icon that flips visibility through onToggle.
 */
@Composable
internal fun TrailingIcon(
    isPasswordHidden: Boolean, isVisible: Boolean,
    onToggle: (Boolean) -> Unit,
    onEdit: (Boolean) -> Unit = {}
) {
    if (!isPasswordHidden) {
        val icon = painterResource(R.drawable.ic_pen)
        val editContentDesc = stringResource(R.string.gen_edit)
        val tintColor = colorResource(R.color.white_80)
        val modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(20.dp)
        // Keyed on onEdit, so the click always calls the latest callback.
        val onPenClick = remember(onEdit) {
            {
                onEdit(true)
            }
        }
        Icon(
            icon, contentDescription = editContentDesc,
            modifier = modifier.clickable(
                onClick = onPenClick
            ),
            tint = tintColor
        )
    } else {
        // The open-eye icon shows while the value is visible.
        val icon = if (isVisible) Icons.Filled.Visibility
        else Icons.Filled.VisibilityOff
        val tintColor = colorResource(R.color.white_80)
        val modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(20.dp)
        // isVisible is a key so the lambda sends the current inverse. Without it, a stale lambda
        // would keep sending the same value after the first toggle.
        val togglePasswordClick = remember(onToggle, isVisible) {
            {
                onToggle(!isVisible)
            }
        }
        // The eye icon has no content description, while the pen icon uses the edit string.
        Icon(
            icon, null, modifier = modifier
                .clickable(
                    onClick = togglePasswordClick
                ), tint = tintColor
        )
    }
}

/** A transition kind of [ComposeSwitchLambda] as the transitionSpec AnimatedContent takes. */
private fun <S> ComposeSwitchLambda.transition(): AnimatedContentTransitionScope<S>.() -> ContentTransform =
    { invoke(this) as ContentTransform }
