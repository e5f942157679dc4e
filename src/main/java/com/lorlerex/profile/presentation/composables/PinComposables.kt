/*
 * Shows a four-digit PIN entry, either for opening a profile or on a settings page. PinScreen lays
 * out the header or the enable switch, the messages and the input. CustomPinTextField wraps a
 * BasicTextField whose decoration box draws one CharView cell per digit. Filtered text goes up
 * through onOtpTextChange into PinScreen's remembered otpText and comes back down as otpText. The
 * fourth digit submits with onLogin(text, false), while the keyboard Done action submits a full
 * PIN with onLogin(text, true). A wrong-PIN flag makes the next keystroke start a fresh entry.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.prefs.PrefsHelper

import ui.composables.common.CustomSwitch
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import androidx.compose.foundation.clickable
import com.lorlerex.common.data.models.ui.ProfileItemUI

import cy.com.cyta.cytavisiongo.R

// Number of digits in a PIN
private const val PIN_LENGTH = 4

/**
 * Draws the cell at position index: it shows text[index] only when that position is filled and
 * showText is true, and "*" otherwise. The border is chosen by priority: error, then focus, then
 * normal. For example, with text "12", index 2 and focus, the cell shows a primary-colored "*"
 * with the active border and background.
 */
@Composable
private fun CharView(
    modifier: Modifier,
    isError: Boolean,
    isFocused: Boolean,
    index: Int,
    text: String,
    showText: Boolean
) {
    // Only positions already typed count; with text "12", indices 0 and 1 are true and 2 and 3 are
    // false.
    val hasChar = index < text.length
    // Secondary color applies only to empty cells that are not the focused one.
    val textColor = if (!hasChar && !isFocused) {
        colorResource(R.color.textColorSecondary)
    } else {
        colorResource(R.color.textColorPrimary)
    }
    // Error is checked first, so while isPinWrong every cell gets the error border, even the
    // focused one.
    val borderModifier = if (isError) {
        Modifier.border(1.dp, colorResource(R.color.colorError), RoundedCornerShape(8.dp))
    } else if (isFocused) {
        Modifier
            .background(colorResource(R.color.colorSecondaryVariant))
            .border(1.dp, colorResource(R.color.borderActive), RoundedCornerShape(8.dp))
    } else {
        Modifier.border(1.dp, colorResource(R.color.borderColor), RoundedCornerShape(8.dp))
    }
    // aspectRatio is width over height, so a ratio below 1 makes each cell taller than it is wide.
    Box(
        modifier = modifier
            .padding(8.dp)
            .aspectRatio(0.71428573f)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.colorPrimary))
            .then(borderModifier),
        contentAlignment = Alignment.Center
    ) {
        // Digits are only revealed when allowed; otherwise every cell shows a mask
        Text(
            text = (if (hasChar && showText) text[index] else "*").toString(),
            color = textColor,
            fontSize = 32.sp,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

/**
 * Holds no text of its own: the caller owns otpText and must write back what onOtpTextChange
 * reports, or typed digits will not appear. Local state covers only focus styling and the
 * wrong-PIN reset.
 */
@Composable
fun CustomPinTextField(
    modifier: Modifier = Modifier,
    isPinWrong: Boolean,
    otpText: String,
    isEnabled: Boolean,
    onOtpTextChange: (String, Boolean) -> Unit,
    onLogin: (String) -> Unit
) {
    // This is only ever set to true, on the first edit, so no cell looks focused until the user
    // has typed once.
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // When true, the next edit replaces the whole entry instead of appending to it.
    val justReplaced = remember { mutableStateOf(false) }
    // Rebuilt from otpText on each recomposition, with the cursor pinned at the end so new digits
    // always append.
    val textValue = TextFieldValue(
        text = otpText,
        selection = TextRange(index = otpText.length)
    )

    // Keyed on isPinWrong, so it runs each time the flag changes, and acts only when the flag
    // turns true. It then arms the reset and reopens the keyboard.
    LaunchedEffect(isPinWrong) {
        if (isPinWrong) {
            justReplaced.value = true
            keyboardController?.show()
        }
    }

    BasicTextField(
            value = textValue,
            onValueChange = { newValue: TextFieldValue ->
                isFocused.value = true
                // After a wrong PIN the next digit starts a new entry
                val newText = if (justReplaced.value) {
                    justReplaced.value = false
                    // For example, after a wrong "1234", typing 5 gives "12345", which becomes
                    // "5". A backspace instead gives "123", which becomes "3".
                    newValue.text.takeLast(1)
                } else {
                    // Input longer than four characters or containing a non-digit is dropped, and
                    // otpText keeps its previous value.
                    newValue.text
                }
                if (newText.length <= PIN_LENGTH && newText.all { it.isDigit() }) {
                    // A PIN is complete only at exactly four digits, and only then can it
                    // auto-submit.
                    val isComplete = newText.length == PIN_LENGTH
                    onOtpTextChange(newText, isComplete)
                    // Hides the keyboard on completion only when digits are masked, which is
                    // profile mode. In settings mode the keyboard stays open.
                    if (isComplete && !isEnabled) {
                        keyboardController?.hide()
                    }
                }
            },
            modifier = modifier.focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (otpText.length == PIN_LENGTH) {
                        // Done uses the caller's otpText, not the field's pending value, and
                        // ignores partial PINs.
                        onLogin(otpText)
                    }
                }
            ),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.Center) {
                    // The focused cell is the one at index otpText.length, which is the next slot
                    // to fill. With all four digits entered, no cell matches.
                    repeat(PIN_LENGTH) { index ->
                        CharView(
                            modifier = Modifier.weight(1f),
                            isError = isPinWrong,
                            isFocused = isFocused.value && index == otpText.length,
                            index = index,
                            text = otpText,
                            showText = isEnabled
                        )
                    }
                }
            },
        )

    // Runs once, after the first composition, when the focusRequester modifier is attached. This
    // lets keystrokes reach the field without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

}

/**
 * Has two modes. In profile mode (isSettings false) it shows the header, a prompt, masked cells
 * and a forgot-PIN link. In settings mode it shows an enable switch and visible digits, with the
 * input present only while the switch is on.
 */
@Composable
fun PinScreen(
    profileItem: ProfileItemUI?,
    isPinWrong: Boolean,
    isSettings: Boolean,
    isChecked: Boolean,
    onValueChange: (String) -> Unit,
    onLogin: (String, Boolean) -> Unit,
    onSwitchChange: ((Boolean) -> Unit)?,
    onForgotPin: (() -> Unit)?,
) {
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The tablet flag is read from preferences on each recomposition. It adds top padding and
        // passes a smaller height factor to the header.
        val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
        val topPadding = if (isTablet) 32.dp else 0.dp
        val heightFactor = if (isTablet) 0.1f else 0.25f

        Column(
            modifier = Modifier.matchParentSize().padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header appears only when a profile item is given and the screen is not in
            // settings mode.
            profileItem?.let { item ->
                if (!isSettings) {
                    profileHeader(Modifier, item, heightFactor)
                }
            }
            // This shadows the isChecked parameter and is seeded from it only once. Because
            // remember has no key, a later parameter value does not reset it, and after that the
            // switch alone drives it.
            val isChecked = remember { mutableStateOf(isChecked) }
            if (isSettings) {
                // Switch to enable or disable password
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reports the new value to the caller before updating the local state that
                    // shows or hides the input.
                    CustomSwitch(
                        checked = isChecked.value,
                        onCheckedChange = { checked: Boolean ->
                            onSwitchChange?.invoke(checked)
                            isChecked.value = checked
                        },
                        scale = 1.4f,
                        borderWidth = 1.dp,
                        enabled = true,
                        checkedTrackColor = colorResource(R.color.colorAccent).copy(alpha = 0.2f),
                        borderColor = colorResource(R.color.colorPrimary),
                        checkedThumbColor = colorResource(R.color.colorAccent),
                        uncheckedThumbColor = colorResource(R.color.borderColor),
                        iconRes = R.drawable.ic_check
                    )
                    Spacer(Modifier.width(20.dp))
                    // Chooses the on/off wording that follows the label.
                    val stateText =
                        if (isChecked.value) R.string.gen_on else R.string.gen_off
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = subtitleTextSize,
                                    fontFamily = regularFontFamily
                                )
                            ) {
                                append(
                                    stringResource(R.string.ma_edit_changePassword) + ": "
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = subtitleTextSize,
                                    fontFamily = boldFontFamily
                                )
                            ) {
                                append(
                                    stringResource(stateText)
                                )
                            }
                        },
                        color = colorResource(R.color.textColorPrimary),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // In profile mode the input is always shown. In settings mode it is shown only while
            // the switch is checked.
            if (!isSettings || isChecked.value) {
                // Pin Message
                if (!isSettings) {
                    Text(
                        text = stringResource(R.string.gen_profile_password_msg),
                        modifier = Modifier.padding(20.dp),
                        color = colorResource(R.color.textColorPrimary),
                        fontSize = getBodyLargeTextSize(),
                        fontFamily = mediumFontFamily,
                        textAlign = TextAlign.Center
                    )
                } else {
                    Text(
                        text = stringResource(R.string.settings_pin_label),
                        modifier = Modifier.padding(20.dp),
                        color = colorResource(R.color.textColorSecondary),
                        fontSize = subtitleTextSize,
                        fontFamily = mediumFontFamily,
                        textAlign = TextAlign.Center
                    )
                }
                // Pin Input
                val otpText = remember { mutableStateOf("") }
                // isEnabled is tied to isSettings, so digits are revealed only in settings mode.
                // In profile mode they stay masked and the keyboard hides when the PIN is
                // complete.
                CustomPinTextField(
                    isPinWrong = isPinWrong,
                    otpText = otpText.value,
                    isEnabled = isSettings,
                    onOtpTextChange = { text: String, isComplete: Boolean ->
                        otpText.value = text
                        onValueChange(text)
                        if (isComplete && !isPinWrong) {
                            // Auto-submits with false on the fourth digit, but only while no
                            // wrong-PIN flag is set. If the flag is still true when "5678"
                            // completes, nothing is sent until the user presses Done, which sends
                            // onLogin(text, true).
                            onLogin(text, false)
                        }
                    },
                    onLogin = { text: String -> onLogin(text, true) }
                )

                // Error Message
                if (isPinWrong) {
                    // Shown for as long as the caller keeps isPinWrong true, in place of the
                    // forgot-PIN link.
                    Text(
                        text = stringResource(R.string.gen_wrong_pin),
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                        color = colorResource(R.color.colorError),
                        fontSize = getSmallTextSize(),
                        fontFamily = regularFontFamily,
                        textAlign = TextAlign.Center
                    )
                }

                //Forgot Pin Message
                if (!isPinWrong && !isSettings) {
                    // Shown only in profile mode when there is no error. clickable sits between
                    // the two paddings, so the touch area includes the vertical padding but not
                    // the horizontal margin. A null onForgotPin makes the tap do nothing.
                    Text(
                        text = stringResource(R.string.gen_forgot_pin),
                        modifier = Modifier.padding(horizontal = 48.dp)
                            .clickable(
                                onClick = { onForgotPin?.invoke() }
                            )
                            .padding(vertical = 4.dp),
                        color = colorResource(R.color.borderActive),
                        fontSize = getSmallTextSize(),
                        fontFamily = regularFontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
