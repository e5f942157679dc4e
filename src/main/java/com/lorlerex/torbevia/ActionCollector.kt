/*
 * Turns values emitted by MainActivity's flows into UI changes, with the constructor's integer
 * type choosing how each value is read. Type 0 treats the value as an error: it clears the
 * GlobalState enabled flag, classifies ErrorItemUI errors through the activity's errorRepository,
 * and writes a dialog to either GlobalState.dialogState or GlobalState.appDialogState. Types 1 and
 * 2 show or hide loader views, type 3 raises a login prompt, type 4 rebuilds the navigation menu,
 * and any other type can clear the activity's active flag. Each action object gets the activity
 * plus an integer code, so the behaviour of the buttons lives in those action classes.
 */
package com.lorlerex.torbevia

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextAlign
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.loadResourceImage
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.Error
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.details.view.DetailsFragment
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import logging.AppLogger
import app.crash.GlobalState
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * One instance handles a single flow, so the type must match what that flow emits: type 0 expects
 * a Throwable or null, and every other type expects a Boolean, because the casts below throw
 * ClassCastException on any other value.
 */
class ActionCollector(private val activity: MainActivity, private val type: Int) :
    FlowCollector<Any?> {
    /**
     * Runs inside the activity's scope through with(activity), so getString, binding,
     * errorRepository and the other unqualified calls go to MainActivity.
     */
    override suspend fun emit(value: Any?) {
        with(activity) {
            when (type) {
                0 -> {
                    // A null error passes both checks below, so null does nothing at all.
                    val error = value as Throwable?
                    if (error !is CancellationException && error != null) GlobalState.setEnabledFlag(
                        false
                    )
                    // Fetched up front but read only by the network check further down.
                    val connectivityManager =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Coroutine cancellation on the JVM arrives as
                    // java.util.concurrent.CancellationException, so cancelled work never disables
                    // the flag or shows a dialog.
                    if (error != null && error !is CancellationException) {

                        // Replace errors stop here after the flag was already cleared. The
                        // keyboard stays open and clearErrorFlow is not called, so the error is
                        // left in the error flow.
                        if (error is ErrorItemUI && errorRepository.classifyError(error) is ErrorTypeUI.Replace) return

                        // classifyError is called again for the same error in several places
                        // below, so every branch relies on it returning the same type for the same
                        // error.
                        if (error is ErrorItemUI) {
                            // OtpPwdChanged dialog
                            if (errorRepository.classifyError(error) is ErrorTypeUI.OtpPwdChanged) {
                                // The dialog's error line; set by the save action, cleared as the
                                // fields change.
                                val errorState = mutableStateOf<DialogText?>(null)
                                // The three password fields are built the same way: each has its
                                // own text state, is marked as a password field and has a maximum
                                // length of 8.
                                val oldPwdState = mutableStateOf("")
                                val oldPwd = DialogInputItem(oldPwdState,
                                    getString(R.string.ma_edit_oldPassword),
                                    true,
                                    8)
                                val newPwdState = mutableStateOf("")
                                val newPwd = DialogInputItem(newPwdState,
                                    getString(R.string.ma_edit_newPassword),
                                    true,
                                    8)
                                val confirmPwdState = mutableStateOf("")
                                val confirmPwd = DialogInputItem(confirmPwdState,
                                    getString(R.string.ma_edit_confirmPassword),
                                    true,
                                    8)
                                // Field order is old, new, confirm. The same list goes to the
                                // dialog, to the value-change check and to PasswordChangeAction,
                                // so all three see the same text states.
                                val list = listOf(oldPwd, newPwd, confirmPwd)
                                // The save button is enabled while every field is full; the save
                                // action and the value-change check share this flag.
                                val showDialog = mutableStateOf(false)
                                // Takes the shared error and enable states, so it can set the
                                // dialog's error line and read the fields without another lookup.
                                val passwordChangeAction =
                                    PasswordChangeAction(errorState,
                                        showDialog,
                                        newPwd,
                                        confirmPwd,
                                        oldPwd,
                                        activity,
                                        list)
                                // This dialog goes to dialogState, while most error dialogs below
                                // go to appDialogState.
                                GlobalState.dialogState.value = AppDialog(
                                    InputPasswordType(list, null, {
                                        // Any edit first clears the error line left by a failed
                                        // save.
                                        errorState.value = null
                                        // The check uses equality with maxLength, not a minimum
                                        // length. For example, 8, 8 and 7 characters keep Save
                                        // disabled until the third field also reaches 8.
                                        showDialog.value = list.all { it.text.value.length == it.maxLength }
                                    }, list.size),
                                    title = DialogTitle(getString(R.string.ftl_header)),
                                    message = DialogText(getString(R.string.ftl_message)),
                                    errorText = errorState,
                                    positiveButton = DialogButton(text = getString(R.string.gen_save),
                                        isEnabled = showDialog),
                                    negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                                    onPositiveClick = passwordChangeAction
                                )
                                // Returning here skips the keyboard hiding and clearErrorFlow,
                                // just as the Replace case does.
                                return
                            }
                        }

                        // Every path from here on closes the soft keyboard before it shows
                        // anything.
                        currentFocus?.let {
                            hideKeyboard(it)
                        }
                        val activeNetwork = connectivityManager.activeNetwork
                        // Both conditions must hold. An UnknownHostException while a network is
                        // active falls through to the generic branch, and its message comes from
                        // error.message.
                        if (error is UnknownHostException && activeNetwork == null) {
                            // The network dialog has no clearErrorFlow after it, because that call
                            // sits only in the else branch.
                            GlobalState.appDialogState.value = AppConfig.flavor.run {
                                AppDialog(
                                    type = Error,
                                    title = DialogTitle(getString(R.string.gen_error_network_error)),
                                    message = DialogText(getString(R.string.gen_network_error)),
                                    positiveButton = DialogButton(text = getString(R.string.gen_ok)),
                                    negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                                    onPositiveClick = MainNavigationActions(activity, 1),
                                    onNegativeClick = MainNavigationActions(activity, 2)
                                )
                            }
                        } else {
                            // For ErrorItemUI, the cast requires errorRepository to also be an
                            // ErrorMessageMapper, and it throws if it is not. An HttpException
                            // with code 404 and message "Not Found" gives "HttpCode:404\nNot
                            // Found". Any other error uses its own message, or the generic error
                            // string when that message is null.
                            val message = if (error is ErrorItemUI) {
                                (errorRepository as ErrorMessageMapper).toErrorMessage(error)
                            } else if (error is HttpException) {
                                "HttpCode:${error.code()}\n${error.message()}"
                            } else {
                                error.message ?: getString(R.string.gen_error)
                            }
                            // Only SessionTimeOut errors get the info title. Every other error,
                            // including non-ErrorItemUI ones, gets the error title.
                            val title =
                                if (error is ErrorItemUI && errorRepository.classifyError(error) is ErrorTypeUI.SessionTimeOut) getString(
                                    R.string.gen_info
                                ) else getString(R.string.gen_error)

                            // Only ErrorItemUI errors reach the per-type dialogs; every other
                            // error is handled in the else branch below.
                            if (error is ErrorItemUI) {
                                errorRepository.classifyError(error).let { errorType ->
                                    when (errorType) {
                                        is ErrorTypeUI.Purchase, is ErrorTypeUI.Locked -> {
                                            val videoPlayerIds = listOf(
                                                R.id.detailsFragment,
                                                R.id.playerParentFragment,
                                                R.id.multiviewFragment,
                                                R.id.tvGuideComposableFragment
                                            )

                                            // When the current fragment's id is one of these four,
                                            // the player state is reset and no dialog is shown. A
                                            // null current fragment makes the test false, so the
                                            // PIN dialog appears.
                                            if (getCurrentFragment()?.id in videoPlayerIds) {
                                                resetPlayerState()
                                            } else {
                                                // Four-character PIN field; DeeplinkNavigator gets
                                                // showDialog and this field to decide when OK
                                                // becomes enabled.
                                                val inputProfilePin =
                                                    mutableStateOf("")
                                                val profilePin = DialogInputItem(
                                                    text = inputProfilePin,
                                                    placeHolder = getString(R.string.gen_parental_pin),
                                                    isPinCode = true,
                                                    maxLength = 4
                                                )
                                                val showDialog = mutableStateOf(false)

                                                // The locked dialog uses the mapped message from
                                                // above, but its title is always the locked string
                                                // rather than the title worked out earlier.
                                                GlobalState.dialogState.value = AppDialog(
                                                    SingleInputDialogType(
                                                        profilePin,
                                                        onValueChange = DeeplinkNavigator(
                                                            showDialog, profilePin, 0
                                                        )
                                                    ),
                                                    title = DialogTitle(
                                                        getString(R.string.gen_locked),
                                                        textAlign = TextAlign.Center
                                                    ),
                                                    message = DialogText(message),
                                                    errorText = mutableStateOf<String?>(null),
                                                    icon = DialogIcon(R.drawable.ic_baseline_lock_24),
                                                    positiveButton = DialogButton(
                                                        text = getString(R.string.gen_ok),
                                                        isEnabled = showDialog
                                                    ),
                                                    negativeButton = DialogButton(
                                                        text = getString(
                                                            R.string.gen_cancel
                                                        )
                                                    ),
                                                    onPositiveClick = ProfileDeeplinkAction(this, profilePin),
                                                    onNegativeClick = MainActivityActions(
                                                        this, 28
                                                    )
                                                )
                                            }
                                        }

                                        is ErrorTypeUI.NoProgramDetailsError -> {
                                            // While the home fragment state points at the player,
                                            // this error produces no dialog, but clearErrorFlow
                                            // still runs.
                                            if (GlobalState.homeFragmentIdState.value != R.id.playerParentFragment) {
                                                // The playable is read only when the current
                                                // fragment is a DetailsFragment; otherwise it is
                                                // null.
                                                val playable =
                                                    (getCurrentFragment() as? DetailsFragment)
                                                        ?.arguments?.getParcelable<Playable>("playable")
                                                // isNoDetailsProgram() can return null, so only an
                                                // explicit true picks the tune label. False, null or
                                                // no playable all give OK.
                                                val buttonText =
                                                    playable?.let { p -> if (p.isNoDetailsProgram() == true) R.string.gen_tune else null }
                                                        ?: R.string.gen_ok
                                                // The same MainActivityDialogAction class handles
                                                // both buttons, told apart by codes 0 and 1 along
                                                // with the error itself.
                                                GlobalState.appDialogState.value = error.toAppDialog(
                                                    this,
                                                    title,
                                                    message,
                                                    positiveButtonText = buttonText,
                                                    onNegativeButtonClicked = MainActivityDialogAction(
                                                        this, error, 0
                                                    ),
                                                    onPositiveButtonClicked = MainActivityDialogAction(
                                                        this, error, 1
                                                    )
                                                )
                                            }
                                        }

                                        is ErrorTypeUI.InvalidTokenError, is ErrorTypeUI.SessionTimeOut -> {
                                            // This is the only branch that passes errorTypeUI to
                                            // toAppDialog, so InvalidTokenError and SessionTimeOut
                                            // share a dialog that knows its exact type. Its
                                            // buttons use codes 2 and 3.
                                            GlobalState.appDialogState.value = error.toAppDialog(
                                                this,
                                                title,
                                                message,
                                                false,
                                                errorTypeUI = errorType,
                                                onNegativeButtonClicked = MainActivityDialogAction(this, error, 2),
                                                onPositiveButtonClicked = MainActivityDialogAction(this, error, 3)
                                            )
                                        }

                                        is ErrorTypeUI.MissingAsset -> {
                                            // Missing-asset dialogs use action codes 22 and 23.
                                            GlobalState.appDialogState.value = error.toAppDialog(
                                                this,
                                                title,
                                                message,
                                                false,
                                                onNegativeButtonClicked = MainActivityActions(this, 22),
                                                onPositiveButtonClicked = MainActivityActions(this, 23)
                                            )
                                        }
                                        is ErrorTypeUI.InvalidHeartbeatError -> {
                                            // Heartbeat dialogs use action codes 24 and 25.
                                            GlobalState.appDialogState.value = error.toAppDialog(
                                                this,
                                                title,
                                                message,
                                                false,
                                                onNegativeButtonClicked = MainActivityActions(this, 24),
                                                onPositiveButtonClicked = MainActivityActions(this, 25)
                                            )
                                        }
                                        else -> {
                                            // Every other classification, including OtpPwdChanged
                                            // and Replace if they ever reach here, uses codes 26
                                            // and 27.
                                            GlobalState.appDialogState.value = error.toAppDialog(
                                                this,
                                                title,
                                                message,
                                                false,
                                                onNegativeButtonClicked = MainActivityActions(
                                                    this,
                                                    26
                                                ),
                                                onPositiveButtonClicked = MainActivityActions(
                                                    this,
                                                    27
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Errors that are not ErrorItemUI show a dialog only on Huawei
                                // devices. On any other device they only clear the flag, hide the
                                // keyboard and clear the error flow.
                                if (isHuaweiManufacturer()) {
                                    GlobalState.dialogState.value = AppDialog(
                                        type = Error,
                                        title = DialogTitle(
                                            title
                                        ),
                                        message = DialogText(message),
                                        positiveButton = DialogButton(text = getString(R.string.gen_ok)),
                                        onPositiveClick = MainActivityActions(
                                            this,
                                            20
                                        ),
                                        onNegativeClick = MainActivityActions(
                                            this,
                                            21
                                        )
                                    )
                                }
                            }

                            // Runs for every error that reaches the non-network branch, even when
                            // no dialog was shown, so an error that was skipped is not delivered
                            // again from the flow.
                            GlobalState.clearErrorFlow()
                        }
                    }
                }

                // Type 1 drives the image loader; its drawable is loaded on every emission,
                // whether the view is being shown or hidden.
                1 -> {
                    val isVisible = value as Boolean
                    AppLogger.debug("Image LoaderStatus: $isVisible")
                    binding.ivLoader.visibility = if (isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.ivLoader.loadResourceImage(R.drawable.player_loader)
                }

                // Type 2 toggles the progress loader view only, with no image load.
                2 -> {
                    val isVisible = value as Boolean
                    AppLogger.debug("LoaderStatus: $isVisible")
                    binding.pbLoader.visibility = if (isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                // A false value does nothing, so the login prompt is never taken down from here.
                // Its buttons use action codes 4 and 5.
                3 -> if (value as Boolean) {
                    GlobalState.dialogState.value = AppDialog(
                        type = MessageType,
                        icon = DialogIcon(R.drawable.ic_warning),
                        title = DialogTitle(getString(R.string.gen_login)),
                        message = DialogText(getString(R.string.gen_login_exception_message)),
                        positiveButton = DialogButton(text = getString(R.string.gen_login)),
                        negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                        onPositiveClick = MainActivityActions(this, 4),
                        onNegativeClick = MainActivityActions(this, 5))
                }

                // Type 4 acts only on true; false leaves the menu as it is.
                4 -> {
                    val isMenuShown = value as Boolean
                    AppLogger.debug("MenuStatus: $isMenuShown")
                    if (isMenuShown) setupNavMenu(false)
                }

                else -> {
                    // Any type not listed above can only switch active off; a true value leaves it
                    // unchanged.
                    if (!(value as Boolean))
                        active = false
                }
            }
        }
    }
}
