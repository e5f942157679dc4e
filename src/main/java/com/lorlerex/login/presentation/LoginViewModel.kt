package com.lorlerex.login.presentation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.crash.GlobalState
import app.crash.ViewVisibility
import app.metadata.ChangeEmailBinding
import app.prefs.PrefsHelper
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import dialog.AppDialog
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import dialog.DialogState
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import dialog.DialogTypes
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import login.ApiRepositoryHolder
import login.AutoLoginUseCase
import login.CommonRepositoryHolder
import login.EvaluateLoginCodeUseCase
import login.ForgotPasswordUseCase
import login.GenerateCodeUseCase
import login.GetWebViewUrlUseCase
import login.GuestLoginUseCase
import login.LandingPageUseCase
import login.LoginUseCase
import login.PollLoginCodeUseCase
import login.ReplaceDeviceUseCase

/**
 * Turns each LoginResult into a new LoginViewState. The screen starts in a loading state until the
 * first result arrives.
 */
class LoginViewModel(
    private val useCase: LoginUseCase,
    private val guestLoginUseCase: GuestLoginUseCase,
    val splashUseCase: AutoLoginUseCase,
    forgotPasswordUseCase: ForgotPasswordUseCase,
    private val generateCodeUseCase: GenerateCodeUseCase,
    private val pollLoginCodeUseCase: PollLoginCodeUseCase,
    val evaluateLoginCodeUseCase: EvaluateLoginCodeUseCase,
    val errorRepository: ErrorRepository,
    private val replaceDeviceUseCase: ReplaceDeviceUseCase,
    private val landingPageUseCase: LandingPageUseCase,
    val sendSmsUseCase: CommonRepositoryHolder,
    val getWebViewUrlUseCase: GetWebViewUrlUseCase,
    val logoutUseCase: ApiRepositoryHolder,
) : BaseViewModel<UiAction, UiState>(LoginViewState(isLoading = true)) {

    private val _uiState = mutableStateOf(InitialLoginState())
    override val stateFlow = _uiState

    /**
     * Only LoginViewState and LoginResult are accepted here. Any other state or action type throws
     * ClassCastException. Every branch clears isLoading, and the copy keeps all fields that a
     * branch does not set.
     */
    override fun reduce(action: UiAction): UiState = (currentState as LoginViewState).run {
        when (val result = action as LoginResult) {
            is LoginResult.LoginSuccessState -> copy(
                isLoading = false,
                error = null,
                loginSuccess = result.response,
                generatedCode = null,
            )

            is LoginResult.LoginCodeResult -> copy(
                isLoading = false,
                generatedCode = result.loginCode
            )

            is LoginResult.LandingPageResult -> copy(
                isLoading = false,
                landingPageContent = result.landingPage
            )

            is LoginResult.ErrorResult -> copy(
                isLoading = false,
                error = result.error
            )
        }
    }

    fun authenticateUser(
        username: String?,
        password: String?,
        fragmentManager: FragmentManager,
        errorStrings: List<String>,
        deviceName: String? = null,
        callback: LoginCallback? = null,
    ) {
        viewModelScope.launch {
            try {
                // A successful login also clears any earlier error and generated code. Any
                // Exception from the use case is routed to handleError instead.
                dispatch(LoginResult.LoginSuccessState(useCase(username, password, deviceName, callback)))
            } catch (exception: Exception) {
                handleError(exception, fragmentManager, username, password, errorStrings)
            }
        }
    }

    /**
     * errorStrings is read by index: 0 is OK, 1 is Cancel, 2 is the fallback message, 3 and 4 are
     * the replace title and details, 5 and 6 are the no-devices title and details, and 7 is the
     * replace OK label. The branches that use them need at least eight entries, or they throw
     * IndexOutOfBoundsException.
     */
    private fun handleError(
        exception: Exception,
        fragmentManager: FragmentManager,
        username: String?,
        password: String?,
        errorStrings: List<String>,
        shouldOpenNext: Boolean = false,
    ) {
        exception.printStackTrace()
        // Only ErrorItemUI exceptions are classified. Any other exception goes straight to
        // ErrorResult.
        if (exception is ErrorItemUI) {
            val errorType = errorRepository.classifyError(exception)
            when {
                // There is no return here, so ErrorResult is still dispatched after the confirm
                // dialog is shown.
                errorType is ErrorTypeUI.DeviceNameAlreadyExistsException -> {
                    val generalDialog = GeneralDialogFragment().apply {
                        val errorMessage = exception.errorMessage ?: errorStrings[2]
                        setDataAndListener(
                            DialogState(
                                type = DialogTypes.CONFIRMATION,
                                title = errorMessage,
                                positiveText = errorStrings[0],
                                negativeText = errorStrings[1],
                                cancelable = false,
                                iconRes = R.drawable.ic_info_circle,
                            ),
                            ChangeEmailBinding(
                                this@LoginViewModel,
                                username,
                                password,
                                fragmentManager,
                                errorStrings,
                                8
                            ),
                        )
                    }
                    generalDialog.show(fragmentManager, GeneralDialogFragment::class.java.simpleName)
                }

                // Redirects to the login destination and returns early, so no ErrorResult is
                // recorded.
                errorType is ErrorTypeUI.Unauthorized || errorType is ErrorTypeUI.TokenError -> {
                    dispatch(LoginResult.LoginSuccessState(LoginSuccess(Destination.Login)))
                    return
                }

                // No dialog appears when the response is not an AuthenticateResponse or has no
                // subscriberID. ErrorResult is dispatched either way.
                errorType is ErrorTypeUI.Replace -> {
                    val response = exception.response as? AuthenticateResponse
                    if (response != null) {
                        val subscriberId = (exception.response as? AuthenticateResponse)?.subscriberID
                        if (subscriberId != null) {
                            val devices = response.devices?.map {
                                // Every listed device is tagged with the subscriber ID from the
                                // response.
                                it.toDeviceInfoUI().copy(subscriberID = subscriberId.toInt())
                            }
                            // A null device list and an empty one both lead to an OK-only message
                            // dialog.
                            if (devices.isNullOrEmpty()) {
                                GlobalState.dialogState.value =
                                    AppDialog(
                                        type = MessageType,
                                        title = DialogTitle(text = errorStrings[5]),
                                        message = DialogText(text = errorStrings[6]),
                                        positiveButton = DialogButton(text = errorStrings[0]),
                                        icon = DialogIcon(R.drawable.ic_info_circle),
                                        onPositiveClick = androidx.compose.foundation.contextmenu.b_2(24),
                                        onNegativeClick = androidx.compose.foundation.contextmenu.b_2(25)
                                    )
                            } else {
                                // The same state object is passed to the radio dialog and to
                                // ReplaceDeviceAction. OK acts on the device the user picked, and
                                // the first device is selected by default.
                                val selectedPosition = mutableIntStateOf(0)
                                GlobalState.dialogState.value =
                                    AppDialog(
                                        type = RadioDialogType(
                                            entries = devices.map { it.name },
                                            position = selectedPosition,
                                            iconList = devices.map { it.typeIcon ?: R.drawable.ic_android }),
                                        title = DialogTitle(text = errorStrings[3]),
                                        message = DialogText(text = errorStrings[4]),
                                        positiveButton = DialogButton(text = errorStrings[7]),
                                        negativeButton = DialogButton(text = errorStrings[1]),
                                        onPositiveClick = ReplaceDeviceAction(
                                            devices,
                                            selectedPosition,
                                            this@LoginViewModel,
                                            fragmentManager,
                                            username,
                                            password
                                        ),
                                        onNegativeClick = ReplaceDialogAction(
                                            shouldOpenNext,
                                            this@LoginViewModel,
                                        )
                                    )
                            }
                        }
                    }
                }

                // Stored credentials are dropped only for this specific error code, and only when
                // both the name and the password are stored. After that the flow returns to login
                // without recording an error.
                errorType is ErrorTypeUI.Authentication -> {
                    val profilePassword = PrefsHelper.getStringPref("profilePassword", null)
                    val profilePhone = PrefsHelper.getStringPref("profileUserName", null)
                    val isThereStoredProfile = profilePassword != null && profilePhone != null
                    if (errorType.errorString == "Authenticate_157021001" && isThereStoredProfile) {
                        ViewVisibility.clearCachedVersions()
                        PrefsHelper.removePref("profileUserName")
                        PrefsHelper.removePref("profilePassword")
                        dispatch(LoginResult.LoginSuccessState(LoginSuccess(Destination.Login)))
                        return
                    }
                }
            }
        }
        // Every error that did not redirect to login is also reported to the state.
        dispatch(LoginResult.ErrorResult(exception))
    }
}
