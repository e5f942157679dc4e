/*
 * Drives the login screens. Each public method launches a coroutine in viewModelScope, calls a use
 * case or a repository, and dispatches a LoginResult, which reduce folds into LoginViewState.
 * Failures from authenticateUser and splash go through handleError. It classifies ErrorItemUI
 * exceptions with errorRepository and then shows a dialog, sends the user to Destination.Login, or
 * reports an ErrorResult. Dialogs reach the UI two ways: a GeneralDialogFragment shown on the
 * caller's FragmentManager, or an AppDialog written to GlobalState.dialogState. handleError reads
 * errorStrings by position, up to index 7, so callers must pass the entries in the order those
 * dialogs use them.
 */
package com.lorlerex.login.presentation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.crash.GlobalState
import app.crash.ViewVisibility
import app.prefs.PrefsHelper
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import dialog.AppDialog
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.ui.LandingPageUI
import com.lorlerex.common.data.models.ui.LoginCodeUI
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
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
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import app.prefs.PrefsHelper as Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.CoroutineExceptionHandler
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
 * Several holder parameters are cast to AuthenticateRepositoryImpl where they are used. Every such
 * cast sits inside a try block, so a holder with another implementation counts as a failed call
 * and does not crash. The state starts with isLoading set to true.
 */
class LoginViewModel(
    private val useCase: LoginUseCase,
    val guestLoginUseCase: GuestLoginUseCase,
    val splashUseCase: AutoLoginUseCase,
    forgotPasswordUseCase: ForgotPasswordUseCase,
    val generateCodeUseCase: GenerateCodeUseCase,
    val pollLoginCodeUseCase: PollLoginCodeUseCase,
    val evaluateLoginCodeUseCase: EvaluateLoginCodeUseCase,
    val errorRepository: ErrorRepository,
    val replaceDeviceUseCase: ReplaceDeviceUseCase,
    val landingPageUseCase: LandingPageUseCase,
    val sendSmsUseCase: CommonRepositoryHolder,
    val getWebViewUrlUseCase: GetWebViewUrlUseCase,
    val logoutUseCase: ApiRepositoryHolder,
) : BaseViewModel<UiAction, LoginViewState>(
    LoginViewState(isLoading = true, error = null, loginSuccess = null, generatedCode = null, landingPageContent = null)
) {

    private val _uiState = MutableStateFlow(LoginUiState())
    override val stateFlow: StateFlow<LoginUiState> = _uiState

    /**
     * Any UiAction that is not a LoginResult throws ClassCastException. Every handled result
     * clears isLoading. Only LoginSuccessState also clears error and generatedCode. The other
     * results keep those fields, so after an ErrorResult, a later LoginCodeResult leaves the error
     * set.
     */
    override fun reduce(action: UiAction): LoginViewState = currentState.run {
        when (val result = action as LoginResult) {
            is LoginSuccessState -> copy(
                isLoading = false,
                error = null,
                loginSuccess = result.response,
                generatedCode = null,
            )

            is LoginCodeResult -> copy(
                isLoading = false,
                generatedCode = result.loginCode
            )

            is LandingPageResult -> copy(
                isLoading = false,
                landingPageContent = result.landingPage
            )

            is ErrorResult -> copy(
                isLoading = false,
                error = result.error
            )

            else -> this
        }
    }

    /**
     * deviceName and callback go only to useCase. handleError never receives them, so retries that
     * start from its dialogs run without them.
     */
    fun authenticateUser(
        username: String?,
        password: String?,
        fragmentManager: FragmentManager,
        errorStrings: List<String>,
        deviceName: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            try {
                dispatch(LoginSuccessState(useCase(username, password, deviceName, callback)))
            } catch (exception: Exception) {
                handleError(exception, fragmentManager, username, password, errorStrings)
            }
        }
    }

    private fun handleError(
        exception: Exception,
        fragmentManager: FragmentManager,
        username: String?,
        password: String?,
        errorStrings: List<String>,
        shouldOpenNext: Boolean = false,
    ) {
        exception.printStackTrace()
        // Exceptions that are not ErrorItemUI skip classification and go straight to ErrorResult.
        // Only the Unauthorized/TokenError branch and the stored-profile Authentication case
        // return early. Every other branch, including the ones that show a dialog, still falls
        // through to dispatch.
        if (exception is ErrorItemUI) {
            val errorType = errorRepository.classifyError(exception)
            when {
                errorType is ErrorTypeUI.DeviceNameAlreadyExistsException -> {
                    val generalDialog = GeneralDialogFragment().apply {
                        // The dialog title falls back to errorStrings[2] when the server sends no
                        // message. errorStrings[0] and errorStrings[1] label the buttons.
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
                            // OK tries the same credentials again; Cancel only closes the dialog.
                            object : DialogEventHandler {
                                override fun onConfirm(dialog: GeneralDialogFragment) {
                                    dialog.dismiss()
                                    // The retry calls authenticateUser again, so if the error
                                    // repeats, the same dialog appears again through handleError.
                                    authenticateUser(username, password, fragmentManager, errorStrings)
                                }

                                override fun onCancel(dialog: GeneralDialogFragment) = dialog.dismiss()

                                override fun onItemSelected(dialog: GeneralDialogFragment) = Unit

                                override fun onError(dialog: GeneralDialogFragment) = Unit
                            },
                        )
                    }
                    generalDialog.show(fragmentManager, GeneralDialogFragment::class.java.simpleName)
                }

                errorType is ErrorTypeUI.Unauthorized || errorType is ErrorTypeUI.TokenError -> {
                    // Dispatching a success that points to Destination.Login makes the screen
                    // navigate to login instead of showing an error.
                    dispatch(LoginSuccessState(LoginSuccess(Destination.Login)))
                    return
                }

                errorType is ErrorTypeUI.Replace -> {
                    // A dialog is shown only when the response is an AuthenticateResponse with a
                    // non-null subscriberID. Otherwise this branch does nothing, and only
                    // ErrorResult is dispatched.
                    val response = exception.response as? AuthenticateResponse
                    if (response != null) {
                        val subscriberId = (exception.response as? AuthenticateResponse)?.subscriberID
                        if (subscriberId != null) {
                            // Each device is tagged with the subscriber id. A null devices list
                            // maps to null, so the info-only dialog below handles both null and
                            // empty.
                            val devices = response.devices?.map {
                                it.toDeviceInfoUI().copy(subscriberId = subscriberId.toInt())
                            }
                            if (devices.isNullOrEmpty()) {
                                // This dialog uses errorStrings 5, 6 and 0, and both of its
                                // buttons just clear GlobalState.dialogState.
                                GlobalState.dialogState.value =
                                    AppDialog(
                                        type = MessageType,
                                        title = DialogTitle(text = errorStrings[5]),
                                        message = DialogText(text = errorStrings[6]),
                                        positiveButton = DialogButton(text = errorStrings[0]),
                                        icon = DialogIcon(R.drawable.ic_info_circle),
                                        onPositiveClick = { GlobalState.dialogState.value = null },
                                        onNegativeClick = { GlobalState.dialogState.value = null }
                                    )
                            } else {
                                // The same int state goes to RadioDialogType and to
                                // ReplaceDeviceAction, so the action reads whichever index the
                                // radio dialog holds when confirm is pressed. It starts at 0, so
                                // the first device is preselected.
                                val selectedPosition = mutableIntStateOf(0)
                                GlobalState.dialogState.value =
                                    AppDialog(
                                        type = RadioDialogType(
                                            options = devices.map { it.name.orEmpty() },
                                            selectedIndex = selectedPosition,
                                            trailingIconList = devices.map { it.typeIcon ?: R.drawable.ic_android }),
                                        title = DialogTitle(text = errorStrings[3]),
                                        message = DialogText(text = errorStrings[4]),
                                        positiveButton = DialogButton(text = errorStrings[7]),
                                        negativeButton = DialogButton(text = errorStrings[1]),
                                        onPositiveClick = ReplaceDeviceAction(
                                            ArrayList(devices),
                                            selectedPosition,
                                            this@LoginViewModel,
                                            fragmentManager,
                                            username.orEmpty(),
                                            password.orEmpty()
                                        ),
                                        onNegativeClick = { ReplaceDialogAction(shouldOpenNext, this@LoginViewModel).invoke() }
                                    )
                            }
                        }
                    }
                }

                errorType is ErrorTypeUI.Authentication -> {
                    // Both stored credentials must exist for the profile to count as stored.
                    val profilePassword = PrefsHelper.getStringPref("profilePassword", null)
                    val profilePhone = PrefsHelper.getStringPref("profileUserName", null)
                    val isThereStoredProfile = profilePassword != null && profilePhone != null
                    // Only this exact error string, with a stored profile, clears the cached
                    // versions and both credential prefs and then redirects to login. Every other
                    // authentication error falls through to ErrorResult.
                    if (errorType.errorString == "Authenticate_157021001" && isThereStoredProfile) {
                        ViewVisibility.clearCachedVersions()
                        PrefsHelper.removePref("profileUserName")
                        PrefsHelper.removePref("profilePassword")
                        dispatch(LoginSuccessState(LoginSuccess(Destination.Login)))
                        return
                    }
                }
            }
        }
        // Every error that did not redirect to login is also reported to the state.
        dispatch(ErrorResult(exception))
    }

    /** Results that other classes hand to the screen (the login-code poller, logout after cancel). */
    fun emitSuccess(result: LoginSuccessState) = dispatch(result)

    /** Splash: keeps the app language and logs in again with the stored credentials, if any. */
    fun splash(language: String, fragmentManager: FragmentManager, errorStrings: List<String>) {
        viewModelScope.launch {
            try {
                // The device language is saved only on the first launch, so a language already
                // chosen is kept.
                if (Prefs.getStringPref("appLanguage", null) == null) {
                    Prefs.saveString("appLanguage", language)
                }
                dispatch(LoginSuccessState(splashUseCase.autoLogin()))
            } catch (ex: Exception) {
                // The stored credentials are passed so that dialogs opened from splash errors,
                // such as replace-device, can retry with them.
                val username = Prefs.getStringPref("profileUserName", null)
                val password = Prefs.getStringPref("profilePassword", null)
                handleError(ex, fragmentManager, username, password, errorStrings, shouldOpenNext = true)
            }
        }
    }

    fun guestLogin(language: String) {
        viewModelScope.launch {
            try {
                dispatch(LoginSuccessState(guestLoginUseCase()))
            } catch (ex: Exception) {
                // A failure is both stored in the view state and posted to GlobalState.
                ex.printStackTrace()
                dispatch(ErrorResult(ex))
                GlobalState.postError(ex)
            }
        }
    }

    /** SMS sign-up: the backend texts the registration link to phoneNumber. */
    fun sendSms(phoneNumber: String, currentLanguage: String?, success: () -> Unit, error: (Throwable) -> Unit) {
        viewModelScope.launch {
            try {
                (sendSmsUseCase.repository as AuthenticateRepositoryImpl)
                    .sendRegisterSms(phoneNumber, currentLanguage.orEmpty())
            } catch (ex: Exception) {
                ex.printStackTrace()
                error(ex)
                // Returning here ensures that only one of the two callbacks runs.
                return@launch
            }
            success()
        }
    }

    /**
     * Frees the chosen device's slot, then logs in again with the credentials that hit the limit.
     */
    fun replaceDevice(
        currentDeviceId: String,
        subscriberId: String,
        oldSessionKey: String?,
        oldSessionToken: String?,
        fragmentManager: FragmentManager,
        errorStrings: List<String>,
    ) {
        viewModelScope.launch {
            try {
                replaceDeviceUseCase.repository.replaceDevice(currentDeviceId, subscriberId)
                // oldSessionKey and oldSessionToken are passed as the username and password.
                // authenticateUser starts its own coroutine and handles its own errors, so this
                // catch sees only failures of replaceDevice itself.
                if (oldSessionKey != null && oldSessionToken != null) {
                    authenticateUser(oldSessionKey, oldSessionToken, fragmentManager, errorStrings)
                }
            } catch (ex: Exception) {
                AppLogger.logError(ex)
                dispatch(ErrorResult(ex))
            }
        }
    }

    /** Cancel on the replace-device dialog: log out, then back to the login screen. */
    fun createReplaceDialogMobile() {
        // The handler only prints logout failures. invokeOnCompletion runs LoginResultHandler
        // whether logout succeeded, failed or was cancelled.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            logoutUseCase.repository.logout(false)
        }.invokeOnCompletion(LoginResultHandler(this, 1))
    }

    fun landingPage() {
        viewModelScope.launch {
            try {
                // No service delivers a landing page, so the screen keeps its own texts.
                val page: LandingPageUI? = null
                page?.let { dispatch(LandingPageResult(it)) }
            } catch (ex: Exception) {
                AppLogger.logError(ex)
                dispatch(ErrorResult(ex))
            }
        }
    }

    fun generateAuthenticationCode() {
        viewModelScope.launch {
            try {
                // The generated code stays in the state until a LoginSuccessState clears it.
                dispatch(LoginCodeResult((generateCodeUseCase.repository as AuthenticateRepositoryImpl).generateLoginCode()))
            } catch (ex: Exception) {
                ex.printStackTrace()
                dispatch(ErrorResult(ex))
            }
        }
    }

    fun pollLoginCode(code: LoginCodeUI, onComplete: (() -> Unit)?) {
        viewModelScope.launch {
            try {
                // Null while the code waits for a subscriber to confirm it.
                val success: LoginSuccess? = (pollLoginCodeUseCase.repository as AuthenticateRepositoryImpl).pollLoginCode(code)
                // A null result dispatches nothing and does not call onComplete, so a pending code
                // gives the caller no signal.
                success?.let {
                    dispatch(LoginSuccessState(it))
                    onComplete?.invoke()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Only ErrorItemUI failures end polling. They call onComplete before the error is
                // dispatched. Other exceptions, including a failed cast, are only printed.
                if (ex is ErrorItemUI) {
                    onComplete?.invoke()
                    dispatch(ErrorResult(ex))
                }
            }
        }
    }

    fun evaluateLoginCode(code: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        viewModelScope.launch {
            // A code the platform does not accept is reported as not accepted.
            val result = try {
                (evaluateLoginCodeUseCase.repository as AuthenticateRepositoryImpl).confirmLoginCode(code)
                true
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
            // The callbacks run outside the try, so an exception thrown inside them is not turned
            // into a failure.
            if (result) onSuccess?.invoke() else onFailure?.invoke()
        }
    }
}
