/*
 * Runs one follow-up action on an EditProfileFragment, chosen by the mode fixed at construction.
 * ProfileEditActionCallback uses these as callbacks: mode 2 after a password change, mode 3 after
 * a PIN change, and mode 4 for a profile name change. The modes close the dialog, reset dialog
 * input state, log out, reload options with an error message, or navigate to the manage-profiles
 * screen. The action reads and writes the fragment's uiState. Mode 4 also writes the global dialog
 * state, so a dialog that is already showing picks up the error.
 */
package com.lorlerex.profile.presentation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.common.ui.composables.appdialog.DialogText
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch

class FragmentActionCallback(
    val receiver: EditProfileFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val fragment = receiver
                fragment.closeDialog()
                // Logout is launched in the fragment's lifecycleScope, after the dialog is closed,
                // so it stops if that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.logout()
                }
            }
            1 -> {
                val fragment = receiver
                // All three fields and the error are cleared, so the password dialog opens empty
                // the next time.
                fragment.uiState.oldPassword.value = ""
                fragment.uiState.newPassword.value = ""
                fragment.uiState.confirmPassword.value = ""
                fragment.uiState.dialogError.value = null
                fragment.closeDialog()
            }
            2 -> {
                receiver.run {
                    // Clearing the selected option and the switch leaves no option pending after a
                    // successful password change.
                    uiState.selectedOption.value = null
                    uiState.switchValue.value = false
                }
            }
            3 -> receiver.closeDialog()
            4 -> {
                // On Huawei devices this mode does nothing at all: no reload and no error.
                if (!isHuaweiManufacturer()) {
                    val fragment = receiver
                    // A null editProfileMode falls back to EditProfileMode.GENERAL.
                    fragment.loadOptions(fragment.editProfileMode ?: EditProfileMode.GENERAL)
                    fragment.uiState.dialogError.value = DialogText(
                        fragment.getString(R.string.error_password_validation_failed),
                        R.color.colorError
                    )
                    // The current global dialog state is copied with errorText pointing at
                    // dialogError, so an open dialog shows the message. If no dialog state exists,
                    // the value stays null.
                    val currentState = GlobalState.dialogState.value
                    GlobalState.dialogState.value =
                        currentState?.copy(errorText = fragment.uiState.dialogError)
                }
            }
            5 -> receiver.closeDialog()
            6 -> receiver.closeDialog()
            else -> {
                // Any mode other than 0 to 6 lands here and navigates to manageProfilesFragment.
                val fragment = receiver
                fragment.findNavController().navigateWithAnimation(R.id.manageProfilesFragment)
            }
        }
    }
}
