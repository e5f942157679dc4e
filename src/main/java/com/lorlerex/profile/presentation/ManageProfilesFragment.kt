/*
 * Shows the profile picker screen: a view-inflated layout hosts a Compose UI, and the fragment
 * drives login, profile creation, biometric login and navigation from it. All state lives in an
 * activity-scoped ProfilesViewModel, and every method reads its current ProfileUiState through
 * getState, so viewModel must be set in onCreate before any dialog or view callback runs. Dialogs
 * are not shown directly: each builder writes an AppDialog into GlobalState.dialogState and binds
 * its input fields and error text to holders in ProfileUiState, so callbacks can change them
 * later. onViewCreated clears stored profile credentials when this screen is alone on the back
 * stack, may fetch profiles, and then composes the content; onDestroyView closes any dialog and
 * drops the binding. A successful login ends in navigateToDestination, which clears the back
 * stack.
 */
package com.lorlerex.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.databinding.FragmentManageProfilesBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.data.utils.DatastoreHandler
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogSwitch
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.profile.domain.BiometricAuthStatus
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory
import dialog.AppDialog
import kotlinx.coroutines.launch

class ManageProfilesFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it to build the ViewModel;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: ProfilesViewModel
    val profilesObserver = FragmentFlowObserver(this, 3)
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: FragmentManageProfilesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back presses go to a ManageProfilesActionHandler, registered on attach so it is in place
        // before the view is created.
        com.lorlerex.common.extensions.addBackPressHandler(this, ManageProfilesActionHandler(this, 5))
    }

    fun createProfileDialog() {
        // Save starts enabled only if both password holders already hold exactly 5 characters, and
        // a null value gives false; for example lengths 5 and 5 enable it, while 5 and 4 do not.
        val isEnabled = getState().newPassword.value?.length == 5 && getState().confirmPassword.value?.length == 5
        val buttonEnabled = mutableStateOf(isEnabled)
        val buttonData = DialogButton(
            text = getString(R.string.gen_save),
            isEnabled = buttonEnabled
        )

        // Resets the shared switch each time this dialog is built, so it opens unchecked whatever
        // an earlier dialog left in it.
        getState().switchValue.value = false
        val dialogSwitch = DialogSwitch(
            label = DialogText(getString(R.string.ma_edit_pin_enabled)),
            isChecked = getState().switchValue
        )

        // Each field is bound to a ProfileUiState holder, so text typed in the dialog lands in the
        // state the ViewModel reads; both password fields get the same 5 that the length check
        // above uses.
        val profileNameItem = mutableStateOf(DialogInputItem(getState().userName, getString(R.string.ma_edit_profileName)))
        val passwordItem = mutableStateOf(DialogInputItem(getState().newPassword, getString(R.string.gen_password), true, 5))
        val confirmPasswordItem = mutableStateOf(DialogInputItem(getState().confirmPassword, getString(R.string.ma_confirm_password), true, 5))
        // The list holds the items themselves, unwrapped from their mutableStateOf holders, in the
        // order name, password, confirmation.
        val itemList = SnapshotStateList<DialogInputItem>().apply {
            add(profileNameItem.value)
            add(passwordItem.value)
            add(confirmPasswordItem.value)
        }
        // The callback receives the switch and the buttonEnabled holder that the dialog displays,
        // so it works on the same state the user sees.
        val onInputChanged = ProfileInputCallback(this, dialogSwitch, 2, buttonEnabled)
        // Assigning GlobalState.dialogState is how the dialog is shown; the dialogError holder
        // itself is passed, so later writes to it appear in the open dialog.
        GlobalState.dialogState.value = AppDialog(
            InputPasswordType(itemList, dialogSwitch, onInputChanged, 1),
            DialogTitle(getString(R.string.ma_create_profile)),
            DialogText(getString(R.string.gen_create_profile_pin_allow)),
            null,
            null,
            null,
            getState().dialogError,
            buttonData,
            DialogButton(text = getString(R.string.gen_cancel)),
            true,
            ManageProfilesActionHandler(this, 0),
            ManageProfilesActionHandler(this, 2)
        )
    }

    fun buildLoginDialog() {
        // Clears any error left from an earlier attempt, because this dialog reuses the same
        // holder.
        getState().dialogError.value = null
        // Admin and create profiles use an 8-character password
        val viewModelSelectedProfilPin = if (listOf(
                ProfileTypeUI.Admin,
                ProfileTypeUI.Create
            ).contains(getState().selectedProfile.value.profileType)) 8 else 5

        val title: String
        val bodyString: String
        // forLogin selects the select-profile texts; otherwise the create-profile texts are shown.
        if (getState().forLogin.value) {
            title = requireContext().getString(R.string.ma_select_profile)
            bodyString = requireContext().getString(R.string.gen_profile_password_msg)
        } else {
            title = requireContext().getString(R.string.ma_create_profile)
            bodyString = requireContext().getString(R.string.gen_use_admin_pwd_msg)
        }
        // OK starts disabled, matching the password field, which is cleared to empty just below.
        val buttonEnabled = mutableStateOf(false)
        val positiveButton = DialogButton(text = getString(R.string.gen_ok), isEnabled = buttonEnabled)
        // The create dialog writes into the same newPassword holder, so clearing it here makes
        // this field open empty.
        getState().newPassword.value = ""
        // The field and the callback both get the length chosen above: 8 when the selected profile
        // is Admin or Create, 5 for any other type.
        val singleItem = mutableStateOf(
            DialogInputItem(getState().newPassword, getString(R.string.gen_password), true, viewModelSelectedProfilPin)
        )
        val onInputChanged = ProfileInputCallback(this, null, 1, buttonEnabled, viewModelSelectedProfilPin)
        GlobalState.dialogState.value = AppDialog(
            SingleInputDialogType(singleItem.value, onValueChange = onInputChanged),
            DialogTitle(title),
            null,
            null,
            DialogText(bodyString, textAlign = TextAlign.Start),
            null,
            getState().dialogError,
            positiveButton,
            DialogButton(text = getString(R.string.gen_cancel)),
            true,
            ManageProfilesActionHandler(this, 1),
            ManageProfilesActionHandler(this, 4)
        )
    }

    /**
     * Reads the shared flag, which onViewCreated clears when this screen is alone on the back
     * stack.
     */
    override fun showsSearchMenu(): Boolean {
        return  GlobalState.profileCredentialsPresent
    }

    override fun getTitleText(): String {
        return getString(R.string.ma_select_profile)
    }

    override fun shouldShowLogo(): Boolean {
        return false
    }

    override fun isLoginCodePage(): Boolean {
        return true
    }

    override fun showsTitle(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_manage_profiles, container, false)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
        ViewBindings.findChildViewById<RecyclerView>(view, R.id.lstProfiles)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.profilesComposeView)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout

        // The binding is kept so onViewCreated can reach profilesComposeView through it.
        this.binding = FragmentManageProfilesBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls closeDialog before the view is torn down and resets editProfileState to false in
        // the activity-scoped state.
        closeDialog()
        getState().editProfileState.value = false
        this.binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity, so other fragments of the same activity that
        // ask this provider for ProfilesViewModel get this instance and its state.
        viewModel = ViewModelProvider(requireActivity(), factory)[ProfilesViewModel::class.java]
    }

    /**
     * Reads the state value at call time, so callers always see the current ProfileUiState;
     * calling it before onCreate sets viewModel throws.
     */
    fun getState(): ProfileUiState = viewModel.uiState.value

    // The names the picker's callbacks and composables call these members by.
    val uiState: ProfileUiState get() = getState()
    fun currentUiState(): ProfileUiState = getState()
    fun authenticateWithBiometrics(helper: BiometricAuthHelper?, activity: FragmentActivity) = authenticateBiometric(helper, activity)
    fun showLoginDialog() = buildLoginDialog()
    fun showCreateProfileDialog() = createProfileDialog()
    fun openEditProfile(profile: ProfileItemUI, mode: EditProfileMode) = showProfileMenu(profile, mode)
    fun onLoginSuccess(loginSuccess: LoginSuccess?) = navigateToDestination(loginSuccess)

    /** Shows the error set in the state under the open dialog's fields. */
    fun showDialogError() {
        // Copies the open dialog with errorText replaced by the state's errorMessage holder; if no
        // dialog is open, the value stays null.
        GlobalState.dialogState.value = GlobalState.dialogState.value?.copy(errorText = getState().errorMessage)
    }

    /** Clears the login dialog's input and error after a failed login. */
    fun resetLoginState() {
        getState().newPassword.value = ""
        getState().errorMessage.value = null
        getState().isLoading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper is null when the fragment has no context, and authenticateBiometric then does
        // nothing.
        val logoutRepository = context?.let { BiometricAuthHelper(it) }

        GlobalState.setLoadingFlag(false)

        // Observes viewState with this fragment as the owner and passes each update to
        // profilesObserver.
        viewModel.viewState.observeLiveData(this, profilesObserver)

        // Reset the stored profile when only this screen and the graph are on the back stack
        val navBackStackEntries = findNavController().currentBackStack.value
        // For example, a back stack of [nav_graph, manageProfilesFragment] gives true, but adding
        // homeFragment gives false; an empty back stack also gives true.
        val onlyProfilesScreen = navBackStackEntries.all {
            it.destination.id == R.id.manageProfilesFragment || it.destination.id == R.id.nav_graph
        }
        if (onlyProfilesScreen) {
            GlobalState.profileCredentialsPresent = false
            GlobalState.setProfileItem(null)
        }

        // Check token and device status before attempting profile fetch
        val token = DatastoreHandler.getTokenInfoSync(requireContext()).isNullOrBlank()
        val isDeviceBlacklisted = DatastoreHandler.getResetPinState(requireContext())

        // Skip profile fetch on Huawei devices if the token is empty or the device is blacklisted
        if (!token && !isDeviceBlacklisted || !isHuaweiManufacturer()) {
            viewModel.getProfiles()
        }

        // onCreateView runs before this method and sets binding, so the !! holds here.
        val composeView = binding!!.profilesComposeView
        if (composeView != null) {
            // Seeds currentProfile from the globally selected item before composing, and only
            // while credentials are still present after the back stack check above.
            if (GlobalState.profileCredentialsPresent) {
                val profileFlow = GlobalState.selectedItemFlow
                if (profileFlow.value != null) {
                    getState().currentProfile.value = profileFlow.value!!
                }
            }
            composeView.setContent {
                // The fragment itself is passed to the composable, which calls back through the
                // alias members declared above.
                ManageProfilesContent(this, logoutRepository)
            }
        }
    }

    fun showProfileMenu(profileItemUI: ProfileItemUI, action: EditProfileMode) {
        // Any mode other than the three listed falls back to the my-profile title.
        val title = when (action) {
            EditProfileMode.EDIT_PERSONAL_PROFILE -> R.string.ma_edit_profile
            EditProfileMode.SETTINGS -> R.string.ma_settings
            EditProfileMode.PRIVACY -> R.string.ma_privacy_policy
            else -> R.string.ma_my_profile
        }
        findNavController().navigateWithAnimationTo(
            ProfileNavDirections(profileItemUI, action, title))
    }

    fun authenticateBiometric(
        biometricAuth: BiometricAuthHelper?,
        activity: FragmentActivity
    ) {
        // With a null helper nothing happens: no prompt is shown and no error callback runs.
        biometricAuth?.let {
            val cancelText = resources.getString(R.string.gen_cancel)
            val onSuccess = ManageProfilesCallback(this, 0)
            val onUnsupportedOrFaliure = ManageProfilesActionHandler(this, 3)
            val fingerprintErrorCallback = FingerprintErrorCallback(this)
            // Only strong biometrics are checked, and any result code other than the four listed
            // maps to NOT_AVAILABLE.
            val status = when (it.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS -> BiometricAuthStatus.READY
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricAuthStatus.TEMPORARY_NOT_AVAILABLE
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAuthStatus.AVAILABLE_BUT_NOT_ENROLLED
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricAuthStatus.NOT_AVAILABLE
                else -> BiometricAuthStatus.NOT_AVAILABLE
            }
            // Every status except READY is reported through fingerprintErrorCallback with that
            // status's error code and a message, and no prompt is shown.
            when (status) {
                BiometricAuthStatus.NOT_AVAILABLE -> {
                    fingerprintErrorCallback
                        .invoke(BiometricAuthStatus.NOT_AVAILABLE.errorCode(), it.application.resources.getString(R.string.fingerprint_error_hw_not_present))
                }

                BiometricAuthStatus.TEMPORARY_NOT_AVAILABLE -> {
                    fingerprintErrorCallback
                        .invoke(BiometricAuthStatus.TEMPORARY_NOT_AVAILABLE.errorCode(), it.application.resources.getString(R.string.fingerprint_error_hw_not_available))
                }

                BiometricAuthStatus.AVAILABLE_BUT_NOT_ENROLLED -> {
                    fingerprintErrorCallback
                        .invoke(BiometricAuthStatus.AVAILABLE_BUT_NOT_ENROLLED.errorCode(), it.application.resources.getString(R.string.fingerprint_error_no_fingerprints))
                }

                else -> {
                    // Only READY reaches this branch; the prompt is stored on the helper before
                    // authenticate is called on it, and success, error and failure go to the three
                    // callbacks built above.
                    it.biometricPrompt = BiometricPrompt(
                        activity,
                        BiometricAuthCallback(
                            onSuccess = onSuccess,
                            onError = fingerprintErrorCallback,
                            onFailure = onUnsupportedOrFaliure,
                        )
                    )

                    // BiometricPrompt requires negative button text when device credentials are
                    // not allowed, which is why the cancel string is set here.
                    val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Login to default profile.")
                        .setSubtitle("Use your fingerprint")
                        .setNegativeButtonText(cancelText)
                        .build()

                    it.biometricPrompt.authenticate(promptInfo)
                }
            }
        }
    }

    fun navigateToDestination(loginSuccess: LoginSuccess?) {
        // The coroutine runs in lifecycleScope, so navigation is cancelled if the fragment is
        // destroyed first; the completion handler runs whether it finishes normally or is
        // cancelled.
        lifecycleScope.launch {
            if (loginSuccess?.destination is Destination.EditorialDestination) {
                val editorialUrl = (loginSuccess.destination as Destination.EditorialDestination).pageAlias
                findNavController().navigateAndClearStack(
                    ProfileNavDirections(editorialUrl, 0)
                )
            } else {
                // Falls back to homeFragment when loginSuccess or its destination is null; both
                // branches clear the back stack.
                findNavController().navigateAndClearStack(
                    loginSuccess?.destination?.destinationId ?: R.id.homeFragment
                )
            }
        }.invokeOnCompletion(ManageProfilesCallback(this, 1))
    }
}
