/*
 * Packs many ManageProfilesFragment callbacks into one callable class, where caseId picks the
 * behaviour. The result is cast per case: login cases expect LoginSuccess, error cases expect
 * Exception and profile cases expect ProfileItemUI or null. A mismatched type therefore makes the
 * cast throw. Several cases unfreeze the ui state or clear pinInput, and case 0 starts a login
 * whose outcomes come back through cases 2 and 3.
 */
package com.lorlerex.profile.presentation

import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import dialog.AppDialog

import cy.com.cyta.cytavisiongo.R

class ManageProfilesCallback(val fragment: ManageProfilesFragment, val caseId: Int) : (Any?) -> Unit, () -> Unit {

    /**
     * The no-argument form passes null. That is fine for cases that ignore the result, but the
     * casts to LoginSuccess or Exception fail on null.
     */
    override fun invoke() = invoke(null)

    override fun invoke(result: Any?) {
        when (caseId) {
            0 -> {
                // Finds the profile whose id matches the stored defaultProfileId. If none matches,
                // the screen is still frozen and search disabled, but no login starts.
                val value = fragment.viewModel.uiState.value.profiles.find { it.id == PrefsHelper.getStringPref("defaultProfileId", null) }
                fragment.viewModel.uiState.value.isFrozen.value = true
                GlobalState.searchEnabledState.value = false
                value?.apply { fragment.viewModel.loginUser(this, null, ManageProfilesCallback(fragment, 2), ManageProfilesCallback(fragment, 3)) }
            }

            1 -> {
                // The activity is recreated only when the language resource differs from the
                // stored appLanguage, and isActivityRecreating is saved to prefs before that.
                if (fragment.getString(R.string.current_language_android) != PrefsHelper.getStringPref("appLanguage", null)) {
                    PrefsHelper.saveBoolean("isActivityRecreating", true)
                    fragment.activity?.recreate()
                }
            }

            2, 7, 9 -> fragment.onLoginSuccess(result as LoginSuccess)

            3, 8, 10 -> fragment.handleError(result as Exception)

            4 -> {
                fragment.viewModel.uiState.value.isFrozen.value = false
                fragment.viewModel.uiState.value.pinInput.value = ""
                fragment.handleError(result as Exception)
            }

            5 -> {
                fragment.viewModel.uiState.value.isFrozen.value = false
                // When this brand check fails, this case does nothing beyond unfreezing the state.
                if (isHuaweiBrand()) {
                    fragment.viewModel.uiState.value.pinInput.value = ""
                    fragment.resetLoginState()
                    fragment.handleError(result as Exception)
                }
            }

            6 -> fragment.viewModel.uiState.value.isFrozen.value = false

            11 -> {
                fragment.viewModel.uiState.value.isFrozen.value = false
                fragment.onLoginSuccess(result as LoginSuccess)
                fragment.viewModel.uiState.value.pinInput.value = ""
            }

            12 -> {
                fragment.handleError(result as Exception)
                fragment.viewModel.uiState.value.pinInput.value = ""
            }

            13 -> {
                val profile = result as ProfileItemUI?
                if (profile != null) {
                    fragment.openEditProfile(profile, EditProfileMode.EDIT_PERSONAL_PROFILE)
                }
            }

            else -> {
                // Any other caseId sets the delete dialog type and, for a non-null profile, shows
                // a cancelable confirmation. Its positive button closes the dialog and deletes by
                // the profile id, using orEmpty when that id is null.
                val profile = result as ProfileItemUI?
                fragment.viewModel.uiState.value.dialogType.value = ManageProfilesDialogType.DELETE
                if (profile != null) {
                    GlobalState.appDialogState.value = AppDialog(
                        type = MessageType,
                        title = DialogTitle(text = fragment.getString(R.string.ma_edit_deleteProfile)),
                        message = DialogText(fragment.getString(R.string.ma_edit_deleteVerifyMsg)),
                        positiveButton = DialogButton(text = fragment.getString(R.string.gen_delete)),
                        negativeButton = DialogButton(text = fragment.getString(R.string.gen_cancel)),
                        isCancelable = true,
                        onPositiveClick = { fragment.closeDialog(); fragment.getState().onDelete(profile.id.orEmpty()) },
                        onNegativeClick = ManageProfilesAction(fragment, 6)
                    )
                }
            }
        }
    }
}

/** The picker's screen and click handlers name this class ManageProfilesAction. */
typealias ManageProfilesAction = ManageProfilesCallback
