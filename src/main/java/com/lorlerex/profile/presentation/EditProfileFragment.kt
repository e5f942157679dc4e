/*
 * A screen that shows the editing options for one profile and turns each tapped option into a
 * navigation, a dialog or a view-model update. onCreate takes the activity-scoped
 * ProfilesViewModel and places the "profile" argument in its editProfileState. onViewCreated then
 * builds the option list and hands it to the Compose screen. loadOptions fills that one shared
 * list from the kid-mode preference, AppConfig flags and whether the signed-in profile is an
 * admin. Dialogs are shown by assigning GlobalState.dialogState and closed through closeDialog,
 * and results coming back from other screens trigger a reload of the list.
 */
package com.lorlerex.profile.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import reflect.resolveAvatarResource
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.setAppLanguage
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.removeTrailingZeros
import com.lorlerex.common.extensions.safeNavigate
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import com.lorlerex.common.ui.composables.appdialog.DialogSwitch
import com.lorlerex.common.ui.composables.appdialog.SwitchDialogType
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentEditProfileBinding
import app.injection.MultiViewModelFactory
import dialog.AppDialog
import app.crash.GlobalState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.PrefsHelper
import com.lorlerex.profile.presentation.composables.EditProfileScreen

class EditProfileFragment : BaseFragment() {

    /**
     * Besides the base behaviour, every close also dispatches BooleanResult(true) to the view
     * model. Each dialog in this class closes through here, so every Save, Cancel or OK sends that
     * result once.
     */
    override fun closeDialog() {
        super.closeDialog()
        viewModel.dispatch(BooleanResult(true))
    }

    override fun showsSearchMenu(): Boolean = false

    override fun showsTitle(): Boolean = false

    /**
     * Sends the same BooleanResult(true) that closeDialog sends, so navigation and dialog
     * dismissal report to the view model in the same way.
     */
    override fun onNavigationHook() {
        viewModel.dispatch(BooleanResult(true))
    }

    override fun isLoginCodePage(): Boolean = true

    override fun shouldShowLogo(): Boolean = false

    override fun getTitleText(): String = getString(R.string.ma_edit_profile)

    /**
     * Must be assigned before onCreate runs, because onCreate reads it to build the view model;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    /**
     * Scoped to the activity rather than to this fragment, so selectedProfile, optionsList and the
     * dialog text states live on after this screen closes and are shared with other fragments of
     * the same activity.
     */
    lateinit var viewModel: ProfilesViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that window
     * for its !! access.
     */
    var binding: FragmentEditProfileBinding? = null
    /**
     * Kept so that later reloads (the editKidProfile result, saved settings, a language change)
     * rebuild the list for the same mode. It is null before onViewCreated, so each caller falls
     * back to GENERAL.
     */
    var editProfileMode: EditProfileMode? = null
    /**
     * A getter, so each access reads the view model's current editProfileState value rather than a
     * copy captured when the fragment was built.
     */
    val uiState get() = viewModel.editProfileState.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory)[ProfilesViewModel::class.java]
        // stateObserver is declared further down, but property initializers run during
        // construction, so it is already set when onCreate runs.
        viewModel.editProfileEvents.observeLiveData(this, stateObserver)

        // On recreation the profile already held in the activity-scoped state is kept, and the
        // argument is not applied again here.
        if (savedInstanceState != null) return

        val selectedProfile = uiState.selectedProfile

        // A missing "profile" argument ends in IllegalStateException, so every navigation to this
        // screen has to pass one.
        arguments?.getParcelable<ProfileItemUI>("profile")
            ?.let { selectedProfile.value = it }
            ?: throw IllegalStateException("You must provide a profile")
    }

    /**
     * Reacts to only two events: ShowOptionDialog opens the input dialog for the given option, and
     * BackToProfiles (emitted by deleteProfile) performs a back press through the activity
     * dispatcher. Any other state is ignored.
     */
    val stateObserver: (EditProfileState) -> Unit = { state ->
        when (state) {
            is EditProfileState.ShowOptionDialog -> showOptionDialog(state.option)
            is EditProfileState.BackToProfiles -> requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is also stored in the field so onViewCreated can reach the compose view;
        // onDestroyView clears it so no views are held once they are destroyed.
        val binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opening the editor clears the global loading flag.
        GlobalState.setLoadingFlag(false)

        val currentProfile = if (PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
            GlobalState.selectedItemStateFlow.value ?: uiState.selectedProfile.value
        } else {
            uiState.selectedProfile.value
        }

        // Applies the profile argument again on each view creation. A profile with a different id
        // replaces the stored one, while a matching id keeps the stored instance, which may
        // already carry edits. For example, stored id "a" with a new name and argument id "a"
        // keeps the new name; argument id "b" replaces it.
        if (requireArguments().getParcelable<Parcelable>("profile") != null) {
            val current = uiState.selectedProfile.value
            val newProfile = requireArguments().getParcelable<Parcelable>("profile")!! as ProfileItemUI
            uiState.selectedProfile.value = if (current.id != newProfile.id) newProfile else current
        }

        // Without an "editProfileMode" argument the screen uses GENERAL.
        val mode = arguments?.getParcelable<EditProfileMode>("editProfileMode")
            ?: EditProfileMode.GENERAL
        editProfileMode = mode

        loadOptions(mode)

        // The name and avatar editors are reached after the list has been cleared, so their
        // "editKidProfile" result triggers a rebuild. view.post defers the reload to a later
        // main-thread message instead of running it inside the result delivery.
        setFragmentResultListener("editKidProfile") { _, _ ->
            view.post { loadOptions(editProfileMode ?: EditProfileMode.GENERAL) }
        }

        // The compose view is nullable in the binding, and the safe call skips setContent when the
        // layout has none. The screen receives the optionsList object itself, so later clear and
        // addAll calls in loadOptions act on the same list it displays.
        binding!!.editProfileComposeView?.setContent {
            EditProfileScreen(
                options = uiState.optionsList,
                onOptionClick = ::onOptionClick
            )
        }
    }

    /**
     * Routes each OptionItem to its action. Options that open another screen clear optionsList
     * after navigating, and it is refilled when this screen comes back (onViewCreated or the
     * editKidProfile result). Options handled here show a dialog through GlobalState.dialogState
     * or call into the view model.
     */
    private fun onOptionClick(item: OptionItem) {
        when (item) {
            OptionItem.NAME -> {
                findNavController().safeNavigate(
                    FragmentEditProfileDirections.actionEditProfileToEditKidName(uiState.selectedProfile.value)
                )
                // Cleared after navigating, so the list is rebuilt from fresh profile data when
                // the editor returns.
                uiState.optionsList.clear()
            }

            OptionItem.AVATAR -> {
                findNavController().safeNavigate(
                    FragmentEditProfileDirections.actionEditProfileToEditKidAvatar(uiState.selectedProfile.value)
                )
                uiState.optionsList.clear()
            }

            OptionItem.LOCKED_CHANNELS -> {
                findNavController().safeNavigate(
                    ChannelsFragmentDirections(ChannelsUiMode.MODE_LOCKED, viewModel)
                )
                // Besides being passed to the channels destination, the mode is published on
                // GlobalState.channelsModeLiveData for code that reads it from there.
                GlobalState.channelsModeLiveData.value = ChannelsUiMode.MODE_LOCKED
                uiState.optionsList.clear()
            }

            OptionItem.FAVORITE_CHANNELS -> {
                findNavController().safeNavigate(
                    ChannelsFragmentDirections(ChannelsUiMode.MODE_FAVORITES, viewModel)
                )
                GlobalState.channelsModeLiveData.value = ChannelsUiMode.MODE_FAVORITES
                uiState.optionsList.clear()
            }

            OptionItem.NAME_DIALOG -> buildChangeNameDialog()

            OptionItem.DEFAULT_PROFILE -> buildDefaultProfileDialog()

            // In the alternative flow the password is changed on the PIN screen, which is told
            // through "isFromEdit" that it was opened from the editor; otherwise the password
            // input dialog opens here.
            OptionItem.PASSWORD -> {
                if (isAlternativeFlow()) {
                    val bundle = Bundle()
                    bundle.putBoolean("isFromEdit", true)
                    findNavController().safeNavigate(R.id.pinFragment, bundle)
                } else {
                    showOptionDialog(OptionItem.PASSWORD)
                }
            }

            OptionItem.PARENTAL_PIN -> showOptionDialog(OptionItem.PARENTAL_PIN)

            OptionItem.PURCHASE_PIN -> showOptionDialog(OptionItem.PURCHASE_PIN)

            // In the alternative flow all three options open the same rating screen, whichever of
            // them was tapped; otherwise each gets its own radio dialog.
            OptionItem.PARENTAL_RATING, OptionItem.REMINDER_INTERVAL, OptionItem.SPENDING_LIMIT -> {
                if (isAlternativeFlow()) {
                    findNavController().safeNavigate(R.id.ratingFragment)
                } else {
                    buildRadioDialog(item)
                }
            }

            OptionItem.AVAILABLE_SPENDING_AMOUNT -> buildAvailableSpendingAmountDialog(item)

            OptionItem.EDIT_PERSONAL_PROFILE -> navigateToMode(EditProfileMode.EDIT_PERSONAL_PROFILE)

            OptionItem.SETTINGS -> navigateToMode(EditProfileMode.SETTINGS)

            OptionItem.PRIVACY -> navigateToMode(EditProfileMode.PRIVACY)

            OptionItem.USER_ID -> buildUserIdDialog()

            OptionItem.DEVICES -> findNavController().safeNavigate(
                FragmentEditProfileDirections.actionEditProfileToHeaderList(HeaderListFragment.ScreenMode.DEVICES)
            )

            OptionItem.LANGUAGE -> buildChangeLanguageDialog()

            OptionItem.DELETE_PROFILE -> buildDeleteDialogItem()

            OptionItem.LOGOUT -> buildLogoutDialog()

            OptionItem.HISTORY -> findNavController().safeNavigate(
                FragmentEditProfileDirections.actionEditProfileToHeaderList(HeaderListFragment.ScreenMode.HISTORY)
            )

            OptionItem.DEVICE_INFO, OptionItem.SERVICE_INFO -> buildSimpleInfoDialog(item)

            // Help entries open the help hub with their own URL
            else -> item.redirectionUrl?.let { redirectionUrl ->
                findNavController().safeNavigate(
                    R.id.helpHubFragment,
                    bundleOf("helpHubUrl" to redirectionUrl)
                )
            }
        }
    }

    /**
     * Builds the password or PIN dialog. A profile that already has a PIN gets three fields (old,
     * new, confirm), and any other profile gets one field for a new password. Save is enabled by
     * the length rule in onValueChanged. On Save the dialog closes first, then `also` stores the
     * option in selectedOption before the ProfileEditActionCallback is invoked, so the callback
     * can read which option was edited.
     */
    fun showOptionDialog(dialogSelected: OptionItem) {

        // Resets the shared text states first, because the fields below wrap uiState.oldPassword,
        // newPassword and confirmPassword directly.
        uiState.resetTextFields()
        val profileSelected = uiState.selectedProfile.value
        val enablePin = profileSelected.hasPin == true
        val isPrimary = uiState.isPrimaryUser()
        val adminProfile = profileSelected.profileType == ProfileTypeUI.Admin
        // Save starts disabled and only onValueChanged changes it.
        val saveEnabled = mutableStateOf(false)
        val saveButton = DialogButton(text = getString(R.string.gen_save), isEnabled = saveEnabled)

        // Only non-admin profiles get the PIN-enabled switch, which starts from hasPin (null
        // counts as off). Admin profiles get no switch, so for them only the field lengths decide
        // whether Save is enabled.
        val enablePinSwitch = if (!adminProfile) {
            uiState.switchValue.value = profileSelected.hasPin == true

            DialogSwitch(
                label = DialogText(getString(R.string.ma_edit_pin_enabled)),
                isChecked = uiState.switchValue
            )
        } else {
            null
        }

        val inputFields = SnapshotStateList<DialogInputItem>()
        val spans: List<Int>

        // hasPin must be exactly true (null counts as false) for the three-field edit form. In
        // that case the spans come from editMode = true, so a primary user's first field expects 8
        // characters.
        if (enablePin) {
            spans = dialogSelected.getSpanSizes(
                isPrimaryUser = isPrimary,
                isAdmin = adminProfile,
                editMode = true,
                numberOfFields = 3
            )

            // A primary user is asked for the admin password, except when an admin profile changes
            // its own PASSWORD. For example, primary + admin + PARENTAL_PIN gives the
            // admin-password hint, primary + admin + PASSWORD gives the old-password hint, and a
            // non-primary user always gets the old-password hint.
            val oldPasswordHint =
                if (isPrimary && !(adminProfile && dialogSelected == OptionItem.PASSWORD)
                ) getString(R.string.ma_edit_adminPassword)
                else getString(R.string.ma_edit_oldPassword)

            val newPasswordHint = when (dialogSelected) {
                OptionItem.PASSWORD -> getString(R.string.ma_edit_newPassword)
                OptionItem.PARENTAL_PIN -> getString(R.string.ma_edit_new_parental_pin)
                OptionItem.PURCHASE_PIN -> getString(R.string.ma_edit_new_purchase_pin)
                else -> ""
            }

            val confirmPasswordHint = when (dialogSelected) {
                OptionItem.PASSWORD -> getString(R.string.ma_edit_confirmPassword)
                OptionItem.PARENTAL_PIN -> getString(R.string.ma_edit_confirm_parental_pin)
                OptionItem.PURCHASE_PIN -> getString(R.string.ma_edit_confirm_purchase_pin)
                else -> ""
            }

            // Each field is bound to a uiState text state, so what the user types can be read from
            // uiState after the dialog closes. maxLength equals the span, which is also the exact
            // length the Save rule demands.
            val oldPasswordInput = mutableStateOf(
                DialogInputItem(
                    uiState.oldPassword,
                    placeHolder = oldPasswordHint,
                    requestFocus = true,
                    maxLength = spans[0]
                )
            )

            val newPasswordInput = mutableStateOf(
                DialogInputItem(
                    uiState.newPassword,
                    placeHolder = newPasswordHint,
                    requestFocus = true,
                    maxLength = spans[1]
                )
            )

            val confirmPasswordInput = mutableStateOf(
                DialogInputItem(
                    uiState.confirmPassword,
                    placeHolder = confirmPasswordHint,
                    requestFocus = true,
                    maxLength = spans[2]
                )
            )

            inputFields.add(oldPasswordInput.value)
            inputFields.add(newPasswordInput.value)
            inputFields.add(confirmPasswordInput.value)
        } else {
            // With no PIN yet there is one field, and its span is 5 because editMode is false.
            spans = dialogSelected.getSpanSizes(
                isPrimaryUser = isPrimary,
                isAdmin = adminProfile,
                editMode = false,
                numberOfFields = 1
            )

            inputFields.add(
                mutableStateOf(
                    DialogInputItem(
                        uiState.oldPassword,
                        placeHolder = getString(R.string.ma_add_addPassword),
                        requestFocus = true,
                        maxLength = spans[0]
                    )
                ).value
            )
        }

        // Save is enabled when the switch exists and is off, since turning the PIN off needs no
        // input, or when every field's text length equals its span exactly. For example, a primary
        // non-admin changing PURCHASE_PIN gets spans [8, 4, 4]: entering 8, 4 and 4 characters
        // enables Save, while 8, 3 and 4 does not. Indexing spans by field index stays in range
        // because both lists are built with the same count.
        GlobalState.dialogState.value =
            AppDialog(
                type = InputPasswordType(
                    inputFields,
                    enablePinSwitch,
                    onValueChanged = {
                        saveEnabled.value = (enablePinSwitch != null && !uiState.switchValue.value) ||
                                inputFields.indices.all { index ->
                                    hasLength(spans[index], inputFields[index].text.value)
                                }
                    }, minimumVisibleTextFields = 0
                ),
                title = DialogTitle(getOptionTitle(dialogSelected)),
                message = DialogText(
                    when {
                        // Picks the rules text: admin PASSWORD uses the password rules, non-admin
                        // PASSWORD the profile PIN rules, and both PIN options the PIN length
                        // text.
                        dialogSelected == OptionItem.PASSWORD && adminProfile -> getString(R.string.gen_password_allow)
                        dialogSelected == OptionItem.PASSWORD && !adminProfile -> getString(R.string.gen_profile_pin_allow)
                        else -> getString(R.string.gen_pin_length)
                    }
                ),
                errorText = uiState.dialogError,
                positiveButton = saveButton,
                negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                isCancelable = true,
                onPositiveClick = {
                    closeDialog()
                    // The password and PIN options are submitted (checked, sent, errors shown) by the dialog's submit action.
                    ProfileEditActionCallback(this, dialogSelected, 0).also { uiState.selectedOption.value = dialogSelected }()
                },
                onNegativeClick = { closeDialog() }
            )
    }

    // First field uses its own size, the remaining fields share one size
    private fun OptionItem.getSpanSizes(
        isPrimaryUser: Boolean,
        isAdmin: Boolean,
        editMode: Boolean,
        numberOfFields: Int
    ): List<Int> {
        // The first field needs 8 characters only in the three-field edit form for a primary user;
        // otherwise it needs 5.
        val firstSpan = if (editMode && isPrimaryUser) 8 else 5
        // The remaining fields need 8 characters for an admin PASSWORD, 5 for other PASSWORD
        // changes and 4 for either PIN. For example, PASSWORD for a primary admin in edit mode
        // gives [8, 8, 8], and PARENTAL_PIN for a non-primary user in edit mode gives [5, 4, 4].
        val otherSpan = when {
            this == OptionItem.PASSWORD && isAdmin -> 8
            this == OptionItem.PASSWORD -> 5
            this == OptionItem.PURCHASE_PIN || this == OptionItem.PARENTAL_PIN -> 4
            else -> 0
        }
        val spans = ArrayList<Int>()
        // Produces exactly numberOfFields entries; the callers pass 1 or 3 to match the fields
        // they create.
        for (index in 0 until numberOfFields) {
            spans.add(if (index == 0) firstSpan else otherSpan)
        }
        return spans.toList()
    }

    /**
     * Options without a case here get an empty title.
     */
    fun getOptionTitle(option: OptionItem): String {
        return when (option) {
            OptionItem.PASSWORD -> getString(R.string.ma_edit_changePassword)
            OptionItem.PARENTAL_PIN -> getString(R.string.ma_edit_changeParentalPin)
            OptionItem.PURCHASE_PIN -> getString(R.string.ma_edit_changePurchasePin)
            OptionItem.PARENTAL_RATING -> getString(R.string.ma_rating_level)
            OptionItem.REMINDER_INTERVAL -> getString(R.string.ma_reminder_interval)
            OptionItem.SPENDING_LIMIT -> getString(R.string.ma_spending_limit)
            OptionItem.AVAILABLE_SPENDING_AMOUNT -> getString(R.string.ma_remaining_spending_limit)
            else -> ""
        }
    }

    /**
     * Requires an exact length match, and null text never matches. With size 4, "1234" passes
     * while "123" and "12345" fail.
     */
    fun hasLength(size: Int, text: String?): Boolean = text != null && text.length == size

    /**
     * Rebuilds the option list in place with clear then addAll, so the Compose screen holding the
     * list sees the new entries, and then dispatches NoCardsResult with the same list. Order
     * follows insertion: NAME and AVATAR always come first, followed by entries chosen by kid
     * mode, AppConfig flags, admin status and whether the edited profile is the current one.
     */
    fun loadOptions(editMode: EditProfileMode) {
        val selectedProfile = uiState.selectedProfile.value
        // True when the profile being edited is the one currently in use.
        val isCurrentProfile = viewModel.uiState.value.currentProfile.value.id == uiState.selectedProfile.value.id

        uiState.optionsList.clear()
        val options = uiState.optionsList

        val defaultOptions = ArrayList<OptionItem>()
        defaultOptions.add(OptionItem.NAME)
        // The avatar drawable is written onto the AVATAR enum constant. An enum constant is a
        // single shared instance, so every holder of OptionItem.AVATAR sees the avatar of the most
        // recently loaded profile.
        val avatar = OptionItem.AVATAR
        avatar.drawableRes = selectedProfile.avatar.resolveAvatarResource()
        defaultOptions.add(avatar)

        // Admin status comes from the globally selected profile, not from the profile being
        // edited. An admin editing a kid profile therefore has adminSelected true and
        // isCurrentProfile false.
        val adminSelected = GlobalState.selectedItemStateFlow.value?.profileType == ProfileTypeUI.Admin

        // Outside kid mode the PIN options need an admin editing their own profile. Spending
        // options depend on the pair: an admin editing another profile gets SPENDING_LIMIT and
        // AVAILABLE_SPENDING_AMOUNT, an admin editing their own profile gets neither, and a
        // non-admin gets only AVAILABLE_SPENDING_AMOUNT.
        if (!PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
            if (AppConfig.defaultProfileEnabled && adminSelected) defaultOptions.add(OptionItem.DEFAULT_PROFILE)
            if (AppConfig.passwordEnabled) defaultOptions.add(OptionItem.PASSWORD)
            if (adminSelected) defaultOptions.add(OptionItem.PARENTAL_RATING)
            if (AppConfig.parentalPinEnabled && adminSelected && isCurrentProfile) {
                defaultOptions.add(OptionItem.PARENTAL_PIN)
            }
            if (AppConfig.purchasePinEnabled && adminSelected && isCurrentProfile) {
                defaultOptions.add(OptionItem.PURCHASE_PIN)
            }
            if (AppConfig.spendingLimitEnabled) {
                if (adminSelected && !isCurrentProfile) {
                    defaultOptions.add(OptionItem.SPENDING_LIMIT)
                    defaultOptions.add(OptionItem.AVAILABLE_SPENDING_AMOUNT)
                }
                if (!adminSelected) defaultOptions.add(OptionItem.AVAILABLE_SPENDING_AMOUNT)
            }
            if (AppConfig.channelsEnabled && adminSelected) defaultOptions.add(OptionItem.LOCKED_CHANNELS)
            if (AppConfig.reminderIntervalEnabled) defaultOptions.add(OptionItem.REMINDER_INTERVAL)
        } else {
            // In kid mode only two extra options can appear: the available amount for a non-admin
            // and favorite channels for the current profile.
            if (AppConfig.spendingLimitEnabled && !adminSelected) defaultOptions.add(OptionItem.AVAILABLE_SPENDING_AMOUNT)
            if (AppConfig.channelsEnabled && isCurrentProfile) defaultOptions.add(OptionItem.FAVORITE_CHANNELS)
        }

        options.addAll(defaultOptions)
        viewModel.dispatch(NoCardsResult(uiState.optionsList))
    }

    /**
     * Opens the profile details screen with the chosen mode and a matching title; any mode other
     * than the three listed gets the my-profile title.
     */
    fun navigateToMode(mode: EditProfileMode) {
        val navController = findNavController()
        val profile = uiState.selectedProfile.value
        val titleRes = when (mode) {
            EditProfileMode.EDIT_PERSONAL_PROFILE -> R.string.ma_edit_profile
            EditProfileMode.SETTINGS -> R.string.ma_settings
            EditProfileMode.PRIVACY -> R.string.ma_privacy_policy
            else -> R.string.ma_my_profile
        }
        navController.safeNavigate(
            FragmentEditProfileDirections.actionGlobalProfilesAbounts(profile, mode, titleRes)
        )
    }

    /**
     * Writes the new password and PIN flag into a copy of the selected profile. Only when a
     * profile with the same id exists in the view model's list does the copy replace that entry,
     * the selected profile and updatedProfile, and editedProfile is cleared. modifyProfile is
     * called in either case.
     */
    fun updateProfile(userPin: String?, manualPin: Boolean) {
        val ui = uiState.selectedProfile.value.copy(
            password = userPin,
            hasPin = manualPin
        )

        val index = viewModel.uiState.value.profiles.indexOfFirst { it.id == ui.id }
        if (index != -1) {
            viewModel.uiState.value.profiles[index] = ui
            uiState.selectedProfile.value = ui
            viewModel.uiState.value.updatedProfile.value = ui
            uiState.editedProfile.value = null
        }
        viewModel.modifyProfile(ui)
    }

    /**
     * Starts from the current name, or an empty text when the name is null. Save passes a copy
     * with the typed name to modifyProfile; uiState.selectedProfile itself is not changed here.
     */
    private fun buildChangeNameDialog() {
        val nameInput = DialogInputItem(
            mutableStateOf(uiState.selectedProfile.value.name.orEmpty()),
            getString(R.string.ma_edit_profileName)
        )
        GlobalState.dialogState.value = AppDialog(
            type = SingleInputDialogType(nameInput),
            title = DialogTitle(getString(R.string.ma_edit_profileName)),
            positiveButton = DialogButton(getString(R.string.gen_save)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = {
                viewModel.modifyProfile(uiState.selectedProfile.value.copy(name = nameInput.text.value))
                closeDialog()
            },
            onNegativeClick = ::closeDialog
        )
    }

    private fun buildDefaultProfileDialog() {
        // The switch starts on when the stored "defaultProfileId" equals this profile's id.
        uiState.switchValue.value =
            PrefsHelper.getStringPref("defaultProfileId", null) == uiState.selectedProfile.value.id
        GlobalState.dialogState.value = AppDialog(
            type = SwitchDialogType(uiState.switchValue.value) { checked ->
                uiState.switchValue.value = checked
            },
            positiveButton = DialogButton(getString(R.string.gen_save)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = ::onDefaultProfileConfirmation,
            onNegativeClick = ::closeDialog
        )
    }

    /**
     * Turning the switch on stores this profile's id. Turning it off clears the stored id only if
     * it belonged to this profile, so saving "off" while another profile is the default leaves
     * that default in place.
     */
    private fun onDefaultProfileConfirmation() {
        if (uiState.switchValue.value) {
            PrefsHelper.saveString("defaultProfileId", uiState.selectedProfile.value.id)
        } else if (PrefsHelper.getStringPref("defaultProfileId", null) == uiState.selectedProfile.value.id) {
            PrefsHelper.saveString("defaultProfileId", null)
        }
        closeDialog()
    }

    /**
     * Builds a single-choice dialog whose preselected index comes from the profile. Reminder
     * minutes are divided by 5 (15 gives index 3), the quota is divided by 1000 (2000 gives index
     * 2), and the rating uses either the position of ratingName or the numeric ratingId. Missing
     * values select index 0.
     */
    private fun buildRadioDialog(item: OptionItem) {
        val options = when (item) {
            OptionItem.PARENTAL_RATING -> resources.getStringArray(R.array.parental_ratings)
            // Each raw interval value is formatted through the minutes string before display.
            OptionItem.REMINDER_INTERVAL -> resources.getStringArray(R.array.reminder_intervals)
                .map { getString(R.string.gen_minutes_android, it) }
                .toTypedArray()
            OptionItem.SPENDING_LIMIT -> resources.getStringArray(R.array.rental_limits)
            else -> emptyArray()
        }.toList()

        val profile = uiState.selectedProfile.value
        // In the alternative flow the rating name is looked up in the rating array, and a name
        // that is not found gives -1, which is raised to 0. Otherwise ratingId is parsed with
        // toInt, which throws NumberFormatException for non-numeric text.
        val ratingIndex: Int? = if (isAlternativeFlow()) {
            resources.getStringArray(R.array.parental_ratings).indexOf(profile.ratingName).coerceAtLeast(0)
        } else {
            profile.ratingId?.toInt()
        }

        val selectedIndex = when (item) {
            OptionItem.PARENTAL_RATING -> mutableIntStateOf(ratingIndex ?: 0)
            OptionItem.REMINDER_INTERVAL -> mutableIntStateOf(profile.reminderInterval?.let { it / 5 } ?: 0)
            OptionItem.SPENDING_LIMIT -> mutableIntStateOf(profile.quota?.let { it / 1000 } ?: 0)
            else -> mutableIntStateOf(0)
        }

        // Save records the option name and the chosen index in uiState before calling
        // handleRadioDialogPositiveButton, because that method reads them back from there.
        GlobalState.dialogState.value = AppDialog(
            type = RadioDialogType(
                options,
                selectedIndex,
                isForParental = item == OptionItem.PARENTAL_RATING
            ),
            title = DialogTitle(getOptionTitle(item)),
            positiveButton = DialogButton(getString(R.string.gen_save)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = {
                closeDialog()
                uiState.editedOption.value = item.name
                uiState.editedValue.value = selectedIndex.intValue
                handleRadioDialogPositiveButton(uiState.selectedProfile.value, options, selectedIndex.intValue)
            },
            onNegativeClick = ::closeDialog
        )
    }

    /**
     * Clears the list and sends the setting through updateProfileSetting; its callback reloads the
     * options and shows the chosen label as a success message. When the edited profile matches the
     * "previousUser" preference (default "Guest"), a "changeLanguage" result is posted. For a
     * rating change, the index is written as text into the given profile's ratingId.
     */
    private fun handleRadioDialogPositiveButton(
        profile: ProfileItemUI,
        optionsList: List<String>,
        selectedIndex: Int
    ) {
        lifecycleScope.launch {
            uiState.optionsList.clear()
            viewModel.updateProfileSetting(
                uiState.editedOption.value,
                uiState.editedValue.value,
                uiState.selectedProfile.value
            ) {
                loadOptions(editProfileMode ?: EditProfileMode.GENERAL)
                // The label comes from the same list the dialog showed; for example,
                // REMINDER_INTERVAL with index 3 shows the fourth formatted interval.
                buildSuccessPopUp(optionsList[selectedIndex])
            }
            if (PrefsHelper.getStringPref("previousUser", "Guest") == uiState.selectedProfile.value.id) {
                setFragmentResult("changeLanguage", bundleOf("checkForLanguageChange" to true))
            }
            // The profile passed in was uiState.selectedProfile.value when Save was tapped, so
            // this changes that same object in place.
            if (uiState.editedOption.value == OptionItem.PARENTAL_RATING.name) profile.ratingId = uiState.editedValue.value.toString()
        }
    }

    private fun buildSuccessPopUp(message: String) {
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(message),
            positiveButton = DialogButton(getString(R.string.gen_ok)),
            isCancelable = true,
            onPositiveClick = ::closeDialog,
            onNegativeClick = ::closeDialog
        )
    }

    /**
     * Fetches the remaining amount before showing it. A null or negative result becomes 0, which
     * shows the no-limit text; any other value is treated as cents, so 1250 becomes 12.5f and
     * "12.5", which then goes through removeTrailingZeros and gets the euro sign.
     */
    private fun buildAvailableSpendingAmountDialog(item: OptionItem) {
        var spendingAmountToShow = getString(R.string.ma_no_limit)
        lifecycleScope.launch {
            val amount = viewModel.getAvailableSpendingAmount(uiState.selectedProfile.value.id)
                ?.takeIf { it >= 0 } ?: 0
            spendingAmountToShow = if (amount == 0) {
                getString(R.string.ma_no_limit)
            } else {
                (amount / 100.0f).toString().removeTrailingZeros() + "\u20ac"
            }
        }.invokeOnCompletion { cause ->
            if (cause != null || !isAdded) return@invokeOnCompletion
            GlobalState.dialogState.value = AppDialog(
                type = MessageType,
                title = DialogTitle(getOptionTitle(item)),
                message = DialogText(spendingAmountToShow),
                positiveButton = DialogButton(getString(R.string.gen_ok)),
                isCancelable = true,
                onPositiveClick = ::closeDialog,
                onNegativeClick = ::closeDialog
            )
        }
    }

    private fun buildUserIdDialog() {
        // Falls back from the global user id to the selected profile's id, and then to the no-info
        // text.
        val userId = GlobalState.userId
            ?: GlobalState.selectedItemStateFlow.value?.id
            ?: getString(R.string.no_info)
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.ma_user_id)),
            message = DialogText(userId),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            icon = DialogIcon(R.drawable.ic_baseline_person_24),
            isCancelable = true,
            onNegativeClick = { closeDialog() }
        )
    }

    private fun buildChangeLanguageDialog() {
        // Display names and tags are matched by index, so both lists must keep the same order. An
        // unknown profile language gives -1, which selects nothing; Save without a choice then
        // changes nothing.
        val languages = arrayListOf(getString(R.string.el), getString(R.string.en))
        val languagesListTags = listOf("el", "en")
        val selected = mutableIntStateOf(
            languagesListTags.indexOfFirst { it == uiState.selectedProfile.value.language }
        )
        GlobalState.dialogState.value = AppDialog(
            type = RadioDialogType(languages, selected),
            title = DialogTitle(getString(OptionItem.LANGUAGE.stringRes)),
            positiveButton = DialogButton(getString(R.string.gen_save)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = {
                closeDialog()
                lifecycleScope.launch {
                    uiState.selectedProfile.value = uiState.selectedProfile.value.copy(
                        language = languagesListTags.getOrNull(selected.value) ?: return@launch
                    )
                    // The list is cleared before the update; updateLanguage's callback rebuilds
                    // it.
                    uiState.optionsList.clear()
                    val profile = uiState.selectedProfile.value
                    uiState.updateLanguage(profile, profile.language.toString()) {
                        loadOptions(editProfileMode ?: EditProfileMode.GENERAL)
                    }
                    // Only when the edited profile matches "previousUser" is the new language
                    // applied to the activity and a "changeLanguage" result posted.
                    if (PrefsHelper.getStringPref("previousUser", "Guest") == uiState.selectedProfile.value.id) {
                        setAppLanguage(requireActivity(), uiState.selectedProfile.value.language.toString())
                        setFragmentResult("changeLanguage", bundleOf("checkForLanguageChange" to true))
                    }
                }
            },
            onNegativeClick = ::closeDialog
        )
    }

    private fun buildDeleteDialogItem() {
        // The profile is captured when the dialog is built, so the delete targets that profile
        // even if the selection changes while the dialog is open.
        val profile = uiState.selectedProfile.value
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.ma_edit_deleteProfile)),
            message = DialogText(getString(R.string.ma_edit_deleteVerifyMsg)),
            positiveButton = DialogButton(getString(R.string.gen_delete)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = {
                lifecycleScope.launch {
                    // A null id is passed as an empty string. Closing the dialog and leaving the
                    // screen happen only after onDelete returns inside the coroutine.
                    viewModel.uiState.value.onDelete(profile.id.orEmpty())
                    closeDialog()
                    findNavController().navigateUp()
                }
            },
            onNegativeClick = { closeDialog() }
        )
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Confirming does not call closeDialog,
     * because logoutFlow navigates away and clears the back stack.
     */
    private fun buildLogoutDialog() {
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.gen_logout_msg)),
            positiveButton = DialogButton(getString(R.string.gen_log_out)),
            negativeButton = DialogButton(getString(R.string.gen_cancel)),
            icon = DialogIcon(R.drawable.ic_warning),
            isCancelable = false,
            onPositiveClick = { logoutFlow() },
            onNegativeClick = ::closeDialog
        )
    }

    private fun logoutFlow() {
        lifecycleScope.launch {
            // Runs the logout off the main thread. The login screen is the default destination, a
            // non-null result from logout() replaces it, and any Exception leaves the login
            // destination in place.
            val destination = withContext(Dispatchers.IO) {
                var destinationId = R.id.loginFragment
                try {
                    viewModel.logout()?.let { destinationId = it }
                } catch (e: Exception) {
                }
                destinationId
            }
            // Navigates only if the fragment is still attached once the IO work finishes.
            if (isAdded) {
                findNavController().navigateAndClearStack(destination)
            }
        }
    }

    private fun buildSimpleInfoDialog(item: OptionItem) {
        val message: String
        val title: String
        when (item) {
            OptionItem.SERVICE_INFO -> {
                // The service info shows the installed version name from the package manager.
                val packageInfo = requireActivity().packageManager
                    .getPackageInfo(requireActivity().packageName, 0)
                val versionName = packageInfo.versionName
                message = getString(R.string.settings_app_version) + " " + versionName
                title = getString(R.string.settings_service_info)
            }

            else -> {
                title = getString(R.string.settings_device_info)
                // Only the first character of the manufacturer is title-cased, so "xyz" with model
                // "M1" shows as "Xyz M1".
                val manufacturer = Build.MANUFACTURER.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                message = "$manufacturer ${Build.MODEL}"
            }
        }
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(title),
            message = DialogText(message),
            positiveButton = DialogButton(getString(R.string.gen_ok)),
            isCancelable = true,
            onPositiveClick = ::closeDialog,
            onNegativeClick = ::closeDialog
        )
    }

    /**
     * The flow of the PIN and rating screens (Huawei devices): the password is changed on the PIN
     * screen and the rating on the rating screen instead of in dialogs.
     */
    private fun isAlternativeFlow(): Boolean = isHuaweiManufacturer()

    /** An option of the edit-profile list, by its OptionItem name. */
    fun handleOptionItemClick(name: String) = onOptionClick(OptionItem.valueOf(name))

    /** Saves the rating items[index] (the index is the rating id) for [profile], then reloads the options. */
    fun updateParentalRating(profile: ProfileItemUI, items: List<String?>, index: Int) {
        // A null item is saved as an empty name, and an index outside items throws
        // IndexOutOfBoundsException. Once the view model calls back, the option list is rebuilt.
        viewModel.setProfileRating(items[index].orEmpty(), index, profile) {
            loadOptions(editProfileMode ?: EditProfileMode.GENERAL)
        }
    }

    /** Logs out from the editor (FragmentActionCallback mode 0). */
    fun logout() = logoutFlow()

    /** Deletes [profile] and goes back to the profile picker. */
    fun deleteProfile(profile: ProfileItemUI) {
        // A null id skips the delete, yet BackToProfiles is still emitted, and stateObserver turns
        // it into a back press.
        profile.id?.let { viewModel.deleteProfile(it) }
        viewModel.editProfileEvents.value = EditProfileState.BackToProfiles
    }
}
