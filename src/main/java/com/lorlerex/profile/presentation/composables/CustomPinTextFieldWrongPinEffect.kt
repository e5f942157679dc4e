/*
 * When the PIN is reported wrong, it clears the in-progress request flag and shows the soft
 * keyboard again so the user can retype. When the PIN is not wrong, it leaves both untouched.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun CustomPinTextFieldWrongPinEffect(
    isPinWrong: Boolean,
    keyboardController: SoftwareKeyboardController?,
    isExecutingARequest: MutableState<Boolean>,
) {
    if (isPinWrong) {
        isExecutingARequest.value = false
        keyboardController?.show()
    }
}
