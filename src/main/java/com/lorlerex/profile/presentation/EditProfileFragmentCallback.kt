/*
 * Dispatches one of five reactions to an edit-profile result, chosen by branch, and casts the
 * single argument to what that branch expects: a Boolean, an Exception or nothing at all. Every
 * branch works on the fragment's uiState, options or dialogs. The two error branches report the
 * error and then reopen an option dialog.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import app.crash.GlobalState

class EditProfileFragmentCallback(
    private val fragment: EditProfileFragment,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // A null or non-Boolean argument makes this cast throw.
                val withPin = (p1 as Boolean)
                // Options are reloaded before any dialog is shown, with GENERAL used when no mode
                // is set.
                fragment.loadOptions(fragment.editProfileMode ?: EditProfileMode.GENERAL)
                if (withPin) {
                    // The selected profile's name is filled into both the title and body strings.
                    val name = fragment.uiState.selectedProfile.value.name
                    val verifyText = fragment.getString(R.string.ma_change_language_verify_android, name)
                    val bodyText = fragment.getString(R.string.ma_change_language_body_android, name)
                    // Both buttons only close the dialog.
                    GlobalState.dialogState.value = AppDialog(
                        type = MessageType,
                        title = DialogTitle(verifyText),
                        message = DialogText(bodyText),
                        positiveButton = DialogButton(fragment.getString(R.string.gen_ok)),
                        negativeButton = DialogButton(fragment.getString(R.string.gen_cancel)),
                        icon = DialogIcon(R.drawable.ic_warning),
                        onPositiveClick = fragment::closeDialog,
                        onNegativeClick = fragment::closeDialog,
                    )
                }
            }

            1 -> {
                // The error is handled first, then the password option dialog is opened again.
                val error = p1 as Exception
                fragment.handleError(error)
                fragment.showOptionDialog(OptionItem.PASSWORD)
            }

            2 -> {
                val error = p1 as Exception
                fragment.closeDialog()
                fragment.handleError(error)
                // selectedOption must be non-null here or the !! throws; the current dialog closes
                // before the error is handled, and the same option's dialog reopens.
                fragment.showOptionDialog(fragment.uiState.selectedOption.value!!)
            }

            3 -> {
                // currentName is copied into the selected profile before options are reloaded, and
                // any dialog error is cleared before the dialog closes.
                fragment.uiState.selectedProfile.value.name = fragment.uiState.currentName.value
                fragment.loadOptions(fragment.editProfileMode ?: EditProfileMode.GENERAL)
                fragment.uiState.dialogError.value = null
                fragment.closeDialog()
            }

            else -> {
                // Every branch value above 3 stores the Boolean argument as the switch state.
                fragment.uiState.switchValue.value = (p1 as Boolean)
            }
        }
    }
}
