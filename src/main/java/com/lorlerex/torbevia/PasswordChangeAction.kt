/*
 * Runs when the change-password dialog is confirmed. If the new password and its confirmation
 * match, and both the old and new values are non-null, it asks the main view model to change the
 * password. It passes a ProfileDeeplinkAction as the success callback and a
 * PasswordChangeErrorHandler as the failure callback. On a mismatch it shows an error, clears all
 * three fields, recomputes validity and pushes the error into the dialog held in GlobalState.
 */
package com.lorlerex.torbevia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import app.crash.GlobalState
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import cy.com.cyta.cytavisiongo.R

class PasswordChangeAction(
    val errorState: MutableState<DialogText?>,
    val validState: MutableState<Boolean>,
    val passwordField: DialogInputItem,
    val confirmPasswordField: DialogInputItem,
    val currentPasswordField: DialogInputItem,
    val activity: MainActivity,
    val passwordFields: List<DialogInputItem>,
) : Function0<Unit> {

    override fun invoke() {
        val newPwd = passwordField.text.value
        val confirmPwd = confirmPasswordField.text.value

        // Two null texts compare equal, so they pass this check. The null test below then skips
        // the request, and nothing happens.
        if (newPwd == confirmPwd) {
            val mainViewModel = activity.viewModel
            val oldPwd = currentPasswordField.text.value
            if (oldPwd != null && newPwd != null) {
                val profileId = GlobalState.profileId
                val onSuccess = ProfileDeeplinkAction(passwordField, activity)
                val onError = PasswordChangeErrorHandler(
                    errorState, validState,
                    currentPasswordField, passwordField, confirmPasswordField,
                    activity, passwordFields,
                )
                // The 3 is passed through as is. A null profileId becomes an empty string through
                // orEmpty.
                mainViewModel.changePassword(oldPwd, newPwd, 3, profileId.orEmpty(), onSuccess, onError)
            }
        } else {
            val s = activity.getString(R.string.error_same_password)
            errorState.value = DialogText(s, R.color.colorError, textAlign = TextAlign.Start)
            currentPasswordField.text.value = ""
            passwordField.text.value = ""
            confirmPasswordField.text.value = ""
            // All fields have just been cleared, so this is true only if every field's maxLength
            // is 0. For example, with maxLength 4 the length 0 differs from 4, which gives false.
            val isValid = passwordFields.all { it.text.value?.length == it.maxLength }
            validState.value = isValid

            val dialogState = GlobalState.appDialogState
            // The error is copied into the dialog only when one is shown; a null dialog stays
            // null.
            dialogState.value = dialogState.value?.copy(errorText = errorState)
        }
    }
}
