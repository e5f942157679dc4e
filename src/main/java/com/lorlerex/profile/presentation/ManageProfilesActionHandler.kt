/*
 * Turns one button or dialog action on the manage-profiles screen into changes on the fragment's
 * uiState, its dialogs and navigation. Each instance is built with a fixed selector and runs as a
 * no-argument function. Calling it picks one branch: create a profile, log in, cancel creation,
 * hide the overlay, dismiss an error, go back, or otherwise hide the dialog.
 */
package com.lorlerex.profile.presentation

import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.validateNumericCode
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import cy.com.cyta.cytavisiongo.R
import java.util.regex.Pattern

/**
 * Because it implements () -> Unit, an instance can be passed wherever a click lambda is expected.
 * The selector is fixed at construction, so each button needs its own instance.
 */
internal class ManageProfilesActionHandler(private val fragment: ManageProfilesFragment, val selector: Int) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            when (selector) {
                0 -> {
                    // A null name becomes "", which fails the check below and goes to the
                    // invalid-name branch.
                    val profileDisplayName = uiState.profileName.value?.toString() ?: ""
                    // Allows only ASCII letters and digits, so "Kid 2" fails on its space.
                    val p = Pattern.compile("^[a-zA-Z0-9]+$")
                    val m = p.matcher(profileDisplayName)
                    if (m.matches() && profileDisplayName != "") {
                        // This runs before any PIN check, so mismatched entries report the
                        // same-password error even when the first entry is not numeric.
                        if (uiState.password.value != uiState.confirmPassword.value) {
                            uiState.errorMessage.value =
                                getString(R.string.error_same_password).createErrorBody()
                            showDialogError()
                        } else {
                            // The flag stays false unless validateNumericCode calls back with true
                            // before the check below runs.
                            var passCodeValidationPassed = false
                            (uiState.password.value as String?)?.let { pin ->
                                validateNumericCode(pin, true) { result -> passCodeValidationPassed = result }
                            }

                            // A blank password skips validation, so a profile can be created
                            // without a PIN.
                            if (!passCodeValidationPassed && !uiState.password.value.isNullOrBlank()) {
                                uiState.errorMessage.value = getString(R.string.error_password_validation_failed).createErrorBody()
                                showDialogError()
                            } else {
                                // The third argument is true only when a password was entered, for
                                // example "1234" gives true and "" gives false.
                                uiState.onCreateProfile(
                                    uiState.profileName.value ?: "",
                                    uiState.password.value, !uiState.password.value.isNullOrEmpty(), getString(R.string.current_language_android)
                                )
                                uiState.password.value = ""
                                uiState.confirmPassword.value = ""
                                uiState.profileName.value = ""
                                uiState.isPasswordHidden.value = true
                                uiState.errorMessage.value = null
                                closeDialog()

                                // Setting HIDDEN after closeDialog stops the create dialog from
                                // being shown again.
                                uiState.dialogType.value = ManageProfilesDialogType.HIDDEN

                                uiState.password.value = ""
                                uiState.confirmPassword.value = ""
                                uiState.profileName.value = ""
                                uiState.inputText.value = ""
                            }
                        }
                    } else {
                        // An invalid name shows the password-validation text. The error is also
                        // copied into the global dialog state, but only if that state is not null,
                        // since copy is reached through ?.
                        uiState.errorMessage.value = DialogText(getString(R.string.error_password_validation_failed), R.color.colorError)
                        GlobalState.dialogState.value = GlobalState.dialogState.value?.copy(errorText = uiState.errorMessage)
                    }
                }

                1 -> {
                    val profile = uiState.selectedProfile.value
                    // A bound reference, so the success callbacks below close this fragment's
                    // dialog.
                    val onClose = fragment::closeDialog
                    // Admin and Create profiles on Huawei-brand devices check the password before
                    // the dialog closes. A dialog not for login (the Create tile's administrator
                    // password) gives way to the create-profile dialog; all others log in.
                    if (listOf(ProfileTypeUI.Admin, ProfileTypeUI.Create).contains(profile.profileType) && isHuaweiBrand()) {
                        // The dialog closes only when the password check succeeds. A failure keeps
                        // it open and shows the error.
                        viewModel.checkPassword(uiState.loginPassword.value, { onClose() }, { showDialogError() })
                    } else if (!uiState.forLogin.value) {
                        closeDialog()
                        showCreateProfileDialog()
                    } else {
                        // Here the dialog closes before the login result is known, and the failure
                        // callback does nothing.
                        closeDialog()
                        uiState.onLoginProfile(profile, uiState.loginPassword.value, {
                            onClose()
                        }, {})
                    }
                }

                2 -> {
                    // Cancelling clears the create-profile fields so the next dialog opens empty
                    // with the password masked.
                    uiState.password.value = ""
                    uiState.confirmPassword.value = ""
                    uiState.profileName.value = ""
                    uiState.isPasswordHidden.value = true
                    uiState.errorMessage.value = null
                    closeDialog()
                }

                3 -> {
                    uiState.showOverlay.value = false
                }

                4 -> {
                    uiState.errorMessage.value = null
                    closeDialog()
                }

                // When the app cannot navigate up, the task moves to the background instead of
                // finishing the activity.
                5 ->
                    if (GlobalState.canNavigateUp)
                        findNavController().navigateUp()
                    else
                        requireActivity().moveTaskToBack(true)

                else -> {
                    uiState.dialogType.value = ManageProfilesDialogType.HIDDEN
                    closeDialog()
                }
            }
        }
    }

}
