package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableState
import com.lorlerex.common.ui.composables.appdialog.DialogSwitch

/**
 * Input-change callback of the profile picker's dialogs; it clears the dialog's error and sets
 * whether the positive button is enabled. kind 1: the login dialog, enabled once the password has
 * [pinLength] characters. Other kinds: the create dialog; with the PIN switch on, both PIN fields
 * need 5 characters and the name must not be blank; with it off, the PIN fields are emptied and
 * only the name counts.
 */
class ProfileInputCallback(
    private val fragment: ManageProfilesFragment,
    private val dialogSwitch: DialogSwitch?,
    private val kind: Int,
    private val buttonEnabled: MutableState<Boolean>,
    private val pinLength: Int = 5,
) : () -> Unit {

    override fun invoke() {
        val state = fragment.getState()
        state.dialogError.value = null
        state.errorMessage.value = null
        if (kind == 1) {
            buttonEnabled.value = state.newPassword.value.length == pinLength
            return
        }
        val nameSet = state.userName.value.isNotBlank()
        if (dialogSwitch?.isChecked?.value == true) {
            buttonEnabled.value = state.newPassword.value.length == 5 &&
                state.confirmPassword.value.length == 5 && nameSet
        } else {
            state.newPassword.value = ""
            state.confirmPassword.value = ""
            buttonEnabled.value = nameSet
        }
    }
}
