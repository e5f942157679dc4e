/*
 * Failure callback for the password change. An ErrorItemUI is turned into a message by the
 * activity's error repository and shown in the dialog. The three fields are then cleared and
 * validity is recomputed, as PasswordChangeAction does on a mismatch. Any other exception goes to
 * GlobalState.postError.
 */
package com.lorlerex.torbevia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import cy.com.cyta.cytavisiongo.R

class PasswordChangeErrorHandler(
    val errorState: MutableState<DialogText?>,
    val validState: MutableState<Boolean>,
    val currentPasswordField: DialogInputItem,
    val newPasswordField: DialogInputItem,
    val confirmPasswordField: DialogInputItem,
    val activity: MainActivity,
    val passwordFields: List<DialogInputItem>,
) : Function1<Exception, Unit> {

    override fun invoke(error: Exception) {
        if (error is ErrorItemUI) {
            // errorRepository must be an ErrorMessageMapper here, or the cast throws
            // ClassCastException.
            val mapper = activity.errorRepository as ErrorMessageMapper
            val errorMsg = mapper.toErrorMessage(error)
            val errorText = DialogText(errorMsg, R.color.colorError, textAlign = TextAlign.Start)
            errorState.value = errorText
            currentPasswordField.text.value = ""
            newPasswordField.text.value = ""
            confirmPasswordField.text.value = ""
            // Every field was cleared above, so this is true only for fields whose maxLength is 0.
            val isValid = passwordFields.all { field -> field.text.value?.length == field.maxLength }
            validState.value = isValid

            val dialogState = GlobalState.appDialogState
            // If no dialog is currently set, the state stays null.
            dialogState.value = dialogState.value?.copy(errorText = errorState)
        } else {
            GlobalState.postError(error)
        }
    }
}
