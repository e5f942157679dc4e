/*
 * Runs dialog confirm actions for several profile screens, picked by actionId. The receiver and
 * argument are untyped and cast in each branch, so a caller must pass the types that branch
 * expects. Action 0 validates password or PIN entries from the edit fragment's uiState and submits
 * valid ones through the view model. It passes FragmentActionCallback and
 * EditProfileFragmentCallback instances as the follow-up callbacks. When validation fails, it
 * stores an error in dialogError and reopens the option dialog. The other actions rename, delete
 * or select a profile, handle a forgotten PIN, or set a flag and run a supplied function.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.common.extensions.validateNumericCode
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class ProfileEditActionCallback(
    val receiver: Any?,
    val argument: Any?,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The receiver must be an EditProfileFragment, or this cast throws
                // ClassCastException.
                val fragment = receiver as EditProfileFragment
                // Any earlier error is cleared before validating, so a reopened dialog shows only
                // an error from this pass.
                fragment.closeDialog()
                fragment.uiState.dialogError.value = null
                if (argument == OptionItem.PASSWORD) {
                    val oldPassword = fragment.uiState.oldPassword.value
                    val newPassword = fragment.uiState.newPassword.value
                    val confirmPassword = fragment.uiState.confirmPassword.value
                    val profile = fragment.uiState.selectedProfile.value
                    // The value is 3 for Admin profiles and 0 otherwise. It picks the validation
                    // rule below and is passed as the first argument of submitPasswordChange.
                    val actualPinLength = if (profile.profileType == ProfileTypeUI.Admin) {
                        3
                    } else {
                        0
                    }
                    // Take a non-admin profile that has a PIN, with the switch off. The code calls
                    // updateProfile(null, false) without checking any field, then clears the
                    // selected option.
                    if (!fragment.uiState.switchValue.value && profile.hasPin == true && actualPinLength != 3) {
                        fragment.updateProfile(null, false)
                        fragment.uiState.selectedOption.value = null
                    } else {
                        var passwordMatch = false
                        if (actualPinLength == 0) {
                            // The flag starts false and is read right after validateNumericCode.
                            // Only a result delivered before that call returns can set it, and
                            // null input leaves it false.
                            val isNewPasswordValid = Ref.BooleanRef()
                            if (profile.hasPin == true) {
                                if (newPassword != null) {
                                    newPassword.validateNumericCode(true, BooleanResultSetter(isNewPasswordValid, 1))
                                }
                            } else if (oldPassword != null) {
                                // A profile without a PIN has the value in oldPassword checked.
                                // The match below still compares newPassword with confirmPassword.
                                oldPassword.validateNumericCode(true, BooleanResultSetter(isNewPasswordValid, 2))
                            }
                            if (isNewPasswordValid.element) {
                                passwordMatch = newPassword == confirmPassword
                            }
                        } else {
                            // Admin passwords: mixed case, 8 to 128 characters, no Greek letters
                            var isNewPasswordValid = false
                            if (newPassword != null) {
                                // A string with both cases differs from its lowercase and its
                                // uppercase forms. For example, "Abcdefgh" (length 8, no Greek)
                                // passes. "abcdefgh" fails, and so does "12345678", because it
                                // equals both case forms.
                                val lowerCase = newPassword.lowercase(Locale.getDefault())
                                val isAllLowerCase = newPassword == lowerCase
                                val upperCase = newPassword.uppercase(Locale.getDefault())
                                val isAllUpperCase = newPassword == upperCase
                                isNewPasswordValid = !isAllLowerCase && !isAllUpperCase &&
                                    newPassword.length != 0 && newPassword.length >= 8 &&
                                    newPassword.length <= 128 &&
                                    !Pattern.compile("\\p{InGreek}").matcher(newPassword).find()
                            }
                            if (isNewPasswordValid) {
                                passwordMatch = newPassword == confirmPassword
                            }
                        }
                        if (!passwordMatch) {
                            // A profile without a PIN always gets the generic validation message.
                            // Only hasPin false takes this branch; null goes to the else branch.
                            if (profile.hasPin == false) {
                                fragment.uiState.dialogError.value = createErrorBody(fragment.getString(R.string.error_password_validation_failed))
                                fragment.showOptionDialog(OptionItem.PASSWORD)
                            } else {
                                // A mismatch between the new and confirmed values gets
                                // error_same_password. A mismatch between the new and confirmed
                                // values gets error_same_password. Otherwise, for example when
                                // validation failed but both values match, the generic message is
                                // shown.
                                val errorMessage = if (newPassword != confirmPassword) {
                                    fragment.getString(R.string.error_same_password)
                                } else {
                                    fragment.getString(R.string.error_password_validation_failed)
                                }
                                fragment.uiState.dialogError.value = createErrorBody(errorMessage)
                                fragment.showOptionDialog(OptionItem.PASSWORD)
                            }
                        } else if (profile.hasPin == true) {
                            val viewModel = fragment.viewModel
                            // Null inputs are sent as empty strings. The request runs in
                            // viewModelScope, so it is tied to the view model rather than the
                            // fragment.
                            val currentPassword = oldPassword ?: ""
                            val updatedPassword = newPassword ?: ""
                            val profileId = fragment.uiState.selectedProfile.value.id
                            // On success, FragmentActionCallback mode 2 clears the selected option
                            // and the switch.
                            val onSuccess = FragmentActionCallback(fragment, 2)
                            val onError = EditProfileFragmentCallback(fragment, 1)
                            viewModel.viewModelScope.launch {
                                viewModel.submitPasswordChange(
                                    actualPinLength,
                                    onSuccess,
                                    onError,
                                    profileId,
                                    currentPassword,
                                    updatedPassword
                                )
                            }
                        } else {
                            // This path covers a valid entry when hasPin is false or null, and it
                            // passes the value that was validated from oldPassword.
                            fragment.updateProfile(oldPassword, true)
                        }
                    }
                } else {
                    val selectedOptionPin = fragment.uiState.selectedOption.value
                    // The option id is 1 for PURCHASE_PIN and 4 for any other option. It is the
                    // first argument of submitPinChange.
                    val optionId = if (selectedOptionPin == OptionItem.PURCHASE_PIN) 1 else 4
                    val oldPassword = fragment.uiState.oldPassword.value
                    val newPassword = fragment.uiState.newPassword.value
                    val confirmPassword = fragment.uiState.confirmPassword.value
                    val isNewPasswordValid = Ref.BooleanRef()
                    if (newPassword != null) {
                        newPassword.validateNumericCode(false, BooleanResultSetter(isNewPasswordValid, 0))
                    }
                    if (isNewPasswordValid.element) {
                        if (newPassword != confirmPassword) {
                            fragment.uiState.dialogError.value = createErrorBody(fragment.getString(R.string.error_same_password))
                            // selectedOption must be non-null here, because the !! throws
                            // otherwise.
                            fragment.showOptionDialog(fragment.uiState.selectedOption.value!!)
                        } else {
                            val profileId = fragment.uiState.selectedProfile.value.id
                            // A null profile id submits nothing and sets no error, and the dialog
                            // stays closed.
                            profileId?.let { profileIdNonNull ->
                                val viewModel = fragment.viewModel
                                val currentPin = oldPassword ?: ""
                                // newPassword is non-null here, because the flag can only be true
                                // when it was validated.
                                val updatedPin = newPassword.toString()
                                // On success, FragmentActionCallback mode 3 closes the dialog.
                                val onSuccess = FragmentActionCallback(fragment, 3)
                                val onError = EditProfileFragmentCallback(fragment, 2)
                                viewModel.viewModelScope.launch {
                                    viewModel.submitPinChange(
                                        optionId,
                                        onSuccess,
                                        onError,
                                        profileIdNonNull,
                                        currentPin,
                                        updatedPin
                                    )
                                }
                            }
                        }
                    } else {
                        fragment.uiState.dialogError.value = createErrorBody(fragment.getString(R.string.error_password_validation_failed))
                        fragment.showOptionDialog(fragment.uiState.selectedOption.value!!)
                    }
                }
            }
            1 -> {
                val fragment = receiver as EditProfileFragment
                // The argument must be a DialogInputItem, and its text becomes currentName. The !!
                // below throws if that text is null.
                fragment.uiState.currentName.value = (argument as DialogInputItem).text.value
                // optionsList is emptied before the rename. FragmentActionCallback mode 4 calls
                // loadOptions when it runs.
                fragment.uiState.optionsList.clear()
                fragment.uiState.onProfileNameChange(
                    fragment.uiState.selectedProfile.value,
                    fragment.uiState.currentName.value!!,
                    EditProfileFragmentCallback(
                        fragment,
                        3
                    ),
                    FragmentActionCallback(
                        fragment,
                        4
                    )
                )
            }
            2 -> {
                val fragment = receiver as EditProfileFragment
                val profile = argument as ProfileItemUI
                // deleteProfile runs in the fragment's lifecycleScope, so it is bound to that
                // lifecycle.
                fragment.lifecycleScope.launch {
                    fragment.deleteProfile(profile)
                }
            }
            3 -> {
                val manageProfilesFragment = receiver as ManageProfilesFragment
                val dialogType = manageProfilesFragment.uiState.dialogType
                // The dialog type is set to HIDDEN before the dialog closes, and then the argument
                // profile is selected.
                dialogType.value = ManageProfilesDialogType.HIDDEN
                manageProfilesFragment.closeDialog()
                manageProfilesFragment.uiState.onProfileSelected(argument as ProfileItemUI)
                // This is read after onProfileSelected. Any non-Admin result, including null, sets
                // profileCredentialsPresent to false.
                val profile = GlobalState.selectedItemStateFlow.value?.profileType
                if (profile != ProfileTypeUI.Admin) {
                    GlobalState.profileCredentialsPresent = false
                }
            }
            4 -> {
                val currentProfileFlow = GlobalState.selectedItemStateFlow
                val currentProfile = currentProfileFlow.value
                val pinFragment = receiver as PinFragment
                val message = argument as AnnotatedString
                // With no globally selected profile, the edit state's selected profile decides the
                // path. Admin triggers a forgotten-password reset, and any other type shows the
                // reset-PIN dialog with the message text.
                if (currentProfile == null) {
                    val viewModel = pinFragment.viewModel
                    if (viewModel.editProfileState.value.selectedProfile.value.profileType == ProfileTypeUI.Admin) {
                        pinFragment.closeDialog()
                        pinFragment.lifecycleScope.launch {
                            pinFragment.resetForgottenPassword()
                        }
                    } else {
                        pinFragment.showResetPinDialog(message.text)
                    }
                } else {
                    val profileType = currentProfileFlow.value?.profileType
                    // With a selected profile, Admin reopens pinFragment with isFromEdit set to
                    // true. Any other type shows the reset-PIN dialog.
                    if (profileType == ProfileTypeUI.Admin) {
                        pinFragment.closeDialog()
                        val bundle = Bundle()
                        bundle.putBoolean("isFromEdit", true)
                        pinFragment.findNavController().navigateWithAnimation(R.id.pinFragment, bundle)
                    } else {
                        pinFragment.showResetPinDialog(message.text)
                    }
                }
            }
            else -> {
                // Any other actionId expects a MutableState<Boolean> argument and a function
                // receiver. The flag is set to true before the function runs.
                val mutableState = argument as MutableState<Boolean>
                mutableState.value = true
                (receiver as () -> Unit).invoke()
            }
        }
    }
}
