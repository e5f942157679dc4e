/*
 * Implements one (Any) -> Unit callback whose job depends on branch. Branch 0 shows an OK-only
 * message dialog through GlobalState, and branch 1 finishes a PIN login in the PIN fragment's
 * lifecycle scope. Any other value closes the manage-profiles dialog, navigates and sets the
 * current profile. Every constructor value is untyped and is cast inside its branch, so each
 * caller must pass the types that branch expects or a ClassCastException is thrown when the
 * callback runs.
 */
package com.lorlerex.profile.presentation

import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Callback shared by several profile screens; [branch] selects which one it serves.
 */
class FragmentActionLambda(
    val fragment: Any,
    val argument: Any,
    val branch: Int,
    val extra: Any,
) : (Any) -> Unit {

    /**
     * Branch 0 ignores p1, while branch 1 and the else branch require a LoginSuccess.
     */
    override fun invoke(p1: Any) {
        when (branch) {
            0 -> {
                // Shows the error message held in the captured reference as a dialog
                val f = fragment as EditProfileFragment
                val title = DialogTitle(f.getOptionTitle(argument as OptionItem))
                // The ObjectRef is read when the callback runs, not at construction, so the dialog
                // shows whatever was last written into it.
                val text = DialogText(
                    text = (extra as Ref.ObjectRef<*>).element as String,
                    textAlign = TextAlign.Start
                )
                val button = DialogButton(text = f.getString(R.string.gen_ok))

                // Assigning the dialog state replaces any dialog held there. Both click handlers
                // close it through the fragment.
                GlobalState.dialogState.value = AppDialog(
                    type = MessageType,
                    title = title,
                    message = text,
                    positiveButton = button,
                    isCancelable = true,
                    onPositiveClick = f::closeDialog,
                    onNegativeClick = f::closeDialog
                )
            }

            1 -> {
                val success = p1 as LoginSuccess
                val f = fragment as PinFragment
                val action = argument as () -> Unit
                val profile = extra as ProfileItemUI
                // The completion suspends, so it runs in the fragment's lifecycleScope and is
                // cancelled if that lifecycle is destroyed first.
                f.lifecycleScope.launch {
                    finishPinLogin(
                        action = action,
                        pinFragment = f,
                        loginSuccess = success,
                        profile = profile
                    )
                }
            }

            else -> {
                val success = p1 as LoginSuccess
                // In this branch the roles are swapped: fragment holds the close callback and
                // argument holds the ManageProfilesFragment.
                val onClose = fragment as () -> Unit
                onClose.invoke()

                val f = argument as ManageProfilesFragment

                // The dialog is hidden before navigation, and the chosen profile becomes current
                // only after navigateToDestination returns.
                f.viewModel.uiState.value.dialogType.value = ManageProfilesDialogType.HIDDEN
                f.navigateToDestination(success)
                f.viewModel.uiState.value.currentProfile.value = extra as ProfileItemUI
            }
        }
    }
}

/** The PIN login's success: [action] runs, [profile] becomes current and the app goes to the destination. */
private suspend fun finishPinLogin(action: () -> Unit, pinFragment: PinFragment, loginSuccess: LoginSuccess, profile: ProfileItemUI) =
    pinFragment.insertPasswordOrPinCoroutine(loginSuccess, profile, action)
