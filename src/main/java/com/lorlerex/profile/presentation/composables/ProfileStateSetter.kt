package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.MutableState
import com.lorlerex.profile.presentation.EditProfileUiState

// kind 0 sets the boolean flag, any other kind sets the name.
class ProfileStateSetter(private val state: MutableState<EditProfileUiState>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // The value must be a non-null Boolean for kind 0 and a non-null String otherwise, or
            // the cast throws.
            0 -> state.value.switchValue.value = it as Boolean
            else -> state.value.currentName.value = it as String
        }
    }
}
