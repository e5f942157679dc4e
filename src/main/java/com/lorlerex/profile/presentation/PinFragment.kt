/*
 * Hosts the PIN screen in Compose and supplies the callbacks that screen calls: dialogs for a
 * forgotten PIN, navigation after a successful login, and going back after a save. It shares
 * ProfilesViewModel with the activity. profileState and editProfileState read the view model's
 * current state on every access, not a stored snapshot. Dialogs are shown by assigning
 * GlobalState.dialogState and dismissed by setting it to null. The view model and binding exist
 * only after onCreateView, so no getter or handler may run before then.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import app.prefs.PrefsHelper
import com.lorlerex.common.BaseFragment
import dialog.AppDialog
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.data.utils.DatastoreHandler
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentPinBinding
import kotlinx.coroutines.launch

class PinFragment: BaseFragment()  {
    //region Properties
    private var binding: FragmentPinBinding? = null
    /**
     * Each access reads viewModel, so it throws if called before onCreateView.
     */
    val profileState: ProfileUiState
        get() = viewModel.uiState.value

    val editProfileState: EditProfileUiState
        get() = viewModel.editProfileStateCopy.value

    fun currentUiState(): ProfileUiState = profileState

    fun hideKeyboard() {
        view?.let { requireActivity().hideKeyboard(it) }
    }

    lateinit var viewModel: ProfilesViewModel

    lateinit var factory: MultiViewModelFactory

    var pin = ""
    //endregion

    //region LifeCycle
    override fun isLoginCodePage() = true
    override fun showsSearchMenu(): Boolean {
        return false
    }

    override fun showsTitle(): Boolean {
        return false
    }

    override fun shouldShowLogo(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return getString(R.string.ma_edit_changeAvatar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_pin, container, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(root, R.id.pinCV)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pinCV))
        val binding = FragmentPinBinding.bind(root)
        this.binding = binding
        viewModel =  ViewModelProvider(requireActivity(), factory).get(ProfilesViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Defaults to false when there are no arguments or no "isFromEdit" key.
        val showPin = arguments?.getBoolean("isFromEdit", false) ?: false
        // Clearing the bundle means a later onViewCreated on this same instance, for example after
        // returning from the back stack, reads false.
        arguments?.clear()
        binding!!.pinCV.setContent {
            PinScreenContent(this, showPin)
        }
    }

    //endregion
    //region Logic
    fun showResetPinDialog(
        statement: String
    ) {
        // This modifies the dialog already in GlobalState. If the state is null, the safe-call
        // copy also yields null, so no dialog appears. The copy keeps the type, the buttons and
        // onNegativeClick of the current dialog and replaces the title, message, icon and positive
        // action.
        val dialogInfoState = GlobalState.dialogState
        val dialogDTO = dialogInfoState.value
        dialogInfoState.value = dialogDTO?.copy(
            title = DialogTitle(
                text = requireContext().getString(R.string.profile_reset_pin_title),
                fontSize = getBodyMediumTextSize(),
                textAlign = TextAlign.Center,
                fontFamily = regularFontFamily
            ),
            message = DialogText(
                text = statement,
                colorRes = R.color.textColorPrimary,
                fontSize = getSmallTextSize(),
                textAlign = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                    // The "isTablet" preference, false when absent, picks centred text on tablets
                    // and start-aligned text otherwise.
                    TextAlign.Center
                }
                else {
                    TextAlign.Start
                }
            ),
            icon = DialogIcon(R.drawable.ic_warning),
            onPositiveClick = {
                GlobalState.dialogState.value = null
                lifecycleScope.launch { forgetPasswordDialogCoroutine() }
            },
        )

    }

    /**
     * Stores the reset-PIN state first, then opens login. requireContext throws if the fragment is
     * detached.
     */
    suspend fun forgetPasswordDialogCoroutine()  {
        DatastoreHandler.changeResetPinState(requireContext())
        findNavController().navigateWithAnimation(R.id.loginFragment)
    }

    /**
     * An EditorialDestination opens the inquiry action with its page alias. Any other destination
     * uses its destinationId, and homeFragment is used when loginSuccess or its destination is
     * null. Both branches navigate with navigateAndClearStack.
     */
    suspend fun navigateToDestinationCoroutine(loginSuccess: LoginSuccess?) {
        when (val destination = loginSuccess?.destination) {
            is Destination.EditorialDestination -> {
                val pageAlias = destination.pageAlias
                findNavController().navigateAndClearStack(
                    CreateProfileNavDirections.actionGlobalStartInquiry(pageAlias)
                )

            }
            else -> {
                findNavController().navigateAndClearStack(
                    destination?.destinationId ?: R.id.homeFragment
                )
            }
        }
    }

    suspend fun insertPasswordOrPinCoroutine(
        success : LoginSuccess,
        item: ProfileItemUI,
        onSuccess: () -> Unit
    ) {
        // onSuccess runs before navigation starts.
        onSuccess()
        // The navigation runs as a separate coroutine and is not awaited. This call goes on to set
        // the current profile without waiting for it.
        lifecycleScope.launch {
            navigateToDestinationCoroutine(success)
        }.invokeOnCompletion {
        }
        profileState.currentProfile.value = item
    }

    fun resetPinDialogContent() {
        // Uses the first profile of type Admin. It is null when the list has none.
        val admin = profileState.profiles.find { it.profileType == ProfileTypeUI.Admin }
        // The role comes from the profile selected in the editor state, not from the current
        // profile.
        val profileType = editProfileState.selectedProfile.value.profileType
        val isAdmin = profileType == ProfileTypeUI.Admin
        val context = requireContext()
        // The message is built before the dialog opens, with the admin name in single quotes. An
        // admin named Main appears as 'Main'.
        val message = buildAnnotatedString {
            append(context.getString(
                    R.string.profile_reset_pin_msg,
                    "'${admin?.name}'"
                )
            )
        }
        // Replaces whatever dialog is currently shown.
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,

            title = DialogTitle(
                text = context.getString(R.string.lf_reset_pwd) ,
                fontSize = getBodyMediumTextSize(),
                textAlign = TextAlign.Center,
                fontFamily = regularFontFamily
            ),

            positiveButton = DialogButton(
                text = context.getString(R.string.gen_reset)
            ),

            negativeButton = DialogButton(
                text = context.getString(R.string.gen_cancel)
            ),

            icon = DialogIcon(R.drawable.ic_warning),

            // For an Admin profile confirming resets and opens login; otherwise it shows the message naming the admin profile
            onPositiveClick = {
                if (isAdmin) {
                    GlobalState.dialogState.value = null
                    lifecycleScope.launch { forgetPasswordDialogCoroutine() }
                } else {
                    // Because showResetPinDialog copies this dialog, the Reset and Cancel buttons
                    // stay. The second click then stores the reset state and opens login.
                    showResetPinDialog(message.text)
                }
            },

            onNegativeClick = { GlobalState.dialogState.value = null }
        )
}
//endregion

    /** "Forgot PIN": the dialog that offers to reset it through a new login. */
    fun handleOnForgotPinClicked() = resetPinDialogContent()

    /** The PIN was saved with modifyProfile: back to the profile editor. */
    fun onProfileSaved() {
        // Pops back to the previous destination on the navigation stack.
        findNavController().navigateUp()
    }

    /** A forgotten administrator PIN: the reset state is stored and the login screen opens. */
    suspend fun resetForgottenPassword() = forgetPasswordDialogCoroutine()
}
