/*
 * Provides a dialog button label composable and a helper that copies three password strings into
 * an edit-profile form state; the two share no state.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.profile.presentation.EditProfileUiState

// Label of a dialog button
@Composable
fun RowScope.ActionLambda(owner: Any) {
    // owner must be a String, or the cast throws ClassCastException.
    Text(
        text = (owner as String),
        fontSize = getSubtitleTextSize(),
        fontFamily = mediumFontFamily
    )
}

// Copies the entered passwords into the form state
fun updatePasswordFields(
    state: MutableState<EditProfileUiState>,
    oldPassword: String,
    newPassword: String,
    confirmPassword: String
) {
    // Writes go into the mutable fields held by the current state value, and state itself is not
    // reassigned.
    state.value.oldPassword.value = oldPassword
    state.value.newPassword.value = newPassword
    state.value.confirmPassword.value = confirmPassword
}
