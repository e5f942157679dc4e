/*
 * Suspending helper that asks the given FocusRequester to take focus, so the PIN field can accept
 * input.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.ui.focus.FocusRequester

internal suspend fun CustomPinTextFieldFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
