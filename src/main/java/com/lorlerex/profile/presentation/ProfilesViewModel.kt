package com.lorlerex.profile.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl
import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl
import com.lorlerex.common.data.models.ui.ProfileItemUI
import androidx.lifecycle.MutableLiveData
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.data.models.LoginSuccess
import dialog.AppDialog
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import app.crash.GlobalState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper
import app.di.providers2.ApiRepositoryHolder
import com.lorlerex.common.data.models.Device
import app.di.providers2.ApiRepositoryProvider
import usecases.ChangeProfilePasswordUseCase
import usecases.ChangeProfilePinUseCase
import app.di.providers2.CommonRepositoryConsumer
import app.di.providers2.CommonRepositoryHolder
import app.di.providers2.CommonRepositoryProvider
import app.di.providers2.CommonRepositoryWrapper
import usecases.CreateOrDeleteActionUseCase
import usecases.CreateProfileUseCase
import usecases.DeleteProfileUseCase
import com.lorlerex.torbevia.domain.usecase.GetMenuUseCase
import usecases.GetChannelsDataUseCase
import usecases.LoginProfileUseCase
import usecases.ModifyProfileUseCase
import usecases.ProfilesUseCase
import usecases.QueryCreditBalanceUseCase

/**
 * Holds the profile list and edit state for the profile screens. Every change to profiles or the
 * pending new profile is written to the list first and then sent to modifyProfile.
 */
class ProfilesViewModel(
    val profilesUseCase: ProfilesUseCase,
    val modifyProfileUseCase: ModifyProfileUseCase,
    val getChannelsDataUseCase: GetChannelsDataUseCase,
    val createOrDeleteActionUseCase: CreateOrDeleteActionUseCase,
    val deleteProfileUseCase: DeleteProfileUseCase,
    val createProfileUseCase: CreateProfileUseCase,
    val loginProfileUseCase: LoginProfileUseCase,
    val changeProfilePasswordUseCase: ChangeProfilePasswordUseCase,
    val changeProfilePinUseCase: ChangeProfilePinUseCase,
    val queryCreditBalanceUseCase: QueryCreditBalanceUseCase,
    val checkPasswordUseCase: CommonRepositoryHolder,
    val errorRepository: ErrorRepository,
    val bookmarksRepository: BookmarksRepositoryImpl,
    val favoritesRepository: FavoritesRepositoryImpl,
    val initEditOptionsListUseCase: CommonRepositoryConsumer,
    val fetchDevicesUseCase: ApiRepositoryProvider,
    val deleteDeviceUseCase: ApiRepositoryHolder,
    val logoutUseCase: CommonRepositoryWrapper,
    getMenuUseCase: GetMenuUseCase,
    val fetchWatchingHistory: CommonRepositoryProvider
) : BaseViewModel<ProfileResult, ProfilesViewState>(
    initialState = ProfilesViewState(
        true,
        null,
        emptyList(),
        false,
        Pair(emptyList<Any>(), emptyList<Any>()),
        emptyList<Any>(),
        emptyList<Any>()
    )
) {

    // MARK: Public API
    val uiState = MutableStateFlow(
        ProfileUiState(
            loginUser = this@ProfilesViewModel::loginUser,
            createProfile = this@ProfilesViewModel::createProfile,
            onDelete = this@ProfilesViewModel::deleteProfile,
            setProfileAvatar = this@ProfilesViewModel::setProfileAvatar,
            resetAllDialogs = this@ProfilesViewModel::resetAllDialogs,
            login = { profile, pin, onSuccess, onError -> loginUser(profile, pin, { onSuccess(it) }, { onError(it) }) },
        )
    ).asStateFlow()

    /**
     * Callbacks are method references on this instance, so the screen holding this state calls
     * straight into the ViewModel.
     */
    val editProfileState = mutableStateOf(
        EditProfileUiState(
            setProfileName = this::setProfileName,
            setLanguage = this::setLanguage,
            resetTextFields = this::resetTextFields,
            isLoggedInProfileAdmin = this::isLoggedInProfileAdmin,
            getAvailableSpendingAmountText = this::getAvailableSpendingAmountText,
            handleMultipleChoiceOptions = this::handleMultipleChoiceOptions,
            submitNewRentalLimit = this::submitNewRentalLimit,
            queryCreditBalance = this::queryCreditBalance,
            currentPhoto = uiState.value.currentAvatar,
            onProfileNameChange = { profile, name, onSuccess, onError ->
                modifyProfile(profile.copy(name = name), updateLocal = true) { ok -> if (ok) onSuccess(ok) else onError() }
            },
            updateLanguage = { profile, language, onDone -> modifyProfile(profile.copy(language = language), wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id, updateLocal = true) { onDone() } },
        )
    )

    /**
     * Replaces the current profile list with [list].
     */
    fun setProfiles(list: ArrayList<ProfileItemUI>) {
        // Clears and refills the same list instead of assigning a new one, so anything holding
        // uiState.value.profiles sees the new contents.
        uiState.value.profiles.clear()
        uiState.value.profiles.addAll(list)
    }

    /**
     * Launches the modification of the provided profile [p].
     */
    fun modifyProfile(
        p: ProfileItemUI,
        wasProfileUpdate: Boolean = false,
        isCurrent: Boolean = false,
        usePassword: Boolean = false,
        updateLocal: Boolean = false,
        onSuccess: (Boolean) -> Unit = {},
    ) {
        // Runs in viewModelScope, so this returns before the update finishes and the work is
        // cancelled when the ViewModel is cleared. The names change on the way: usePassword
        // becomes doUpdateQuota and updateLocal becomes update.
        viewModelScope.launch {
            modifyProfileWork(
                profile = p,
                isPrevious = wasProfileUpdate,
                update = updateLocal,
                setProfile = isCurrent,
                sclBlock = onSuccess,
                doUpdateQuota = usePassword
            )
        }
    }

    // MARK: State Changers
    override fun reduce(action: ProfileResult): ProfilesViewState {
        // ProfilesLoaded and SelectionOptions reset isSuccessful to false, and SelectionOptions
        // also empties profiles. ErrorResult keeps every other field, and every other event clears
        // error.
        return when (action) {
            is ProfilesLoaded -> {
                currentState.copy(
                    profiles = action.profiles,
                    isSuccessful = false,
                    error = null
                )
            }

            is ErrorResult -> {
                currentState.copy(
                    error = action.exception
                )
            }

            is BooleanResult -> {
                currentState.copy(
                    isSuccessful = action.flag,
                    error = null
                )
            }

            is PairResult -> {
                currentState.copy(
                    channelsData = action.pair,
                    error = null
                )
            }

            is NoCardsResult -> {
                currentState.copy(
                    optionsList = action.options,
                    error = null
                )
            }

            is SelectionOptions -> {
                currentState.copy(
                    profiles = listOf(),
                    optionsList = action.options,
                    isSuccessful = false,
                    error = null
                )
            }

            is ViewingHistoryResult -> {
                currentState.copy(
                    viewingHistoryList = action.viewingHistoryList,
                    error = null
                )
            }

            else -> currentState
        }
    }

    suspend fun queryCreditBalance(profileId: String): Int? {
        // Errors are reported as an ErrorResult and yield null.
        return try {
            // If the use case holds another repository type, the cast throws and the catch below
            // reports it like any other failure.
            val x = queryCreditBalanceUseCase.repository
            x.queryCreditBalance(profileId)?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            dispatch(ErrorResult(e))
            null
        }
    }

    /**
     * The profile must be in the list, matched by id, or indexing with -1 throws. The list entry,
     * the pending new profile, and the selected profile in the edit state all get the avatar.
     */
    fun setProfileAvatar(profile: ProfileItemUI, avatar: String) {
        val profiles = uiState.value.profiles
        val index = profiles.indexOfFirst { it.id == profile.id }
        profiles[index] = profiles[index].copy(avatar = avatar)
        val oldProfile = uiState.value.newProfile.value
        uiState.value.newProfile.value = oldProfile.copy(avatar = avatar)
        modifyProfile(profiles[index])
        editProfileStateCopy.value.selectedProfile.value.avatar =
            uiState.value.newProfile.value.avatar
    }

    fun setProfileRating(
        title: String,
        ratingStrengthId: Int,
        profile: ProfileItemUI,
        onSuccess: (Boolean) -> Unit,
    ) {
        val profiles = uiState.value.profiles
        val index = profiles.indexOfFirst { it.id == profile.id }

        // A Kid profile given a rating id above 2 becomes Common. For example, rating 3 on a Kid
        // turns an avatar ".../kids1.png" into ".../avatar1.png".
        val isUpdateProfilePin = profiles[index].profileType == ProfileTypeUI.Kid
                && ratingStrengthId > 2

        // Update new profile value
        val newProfile = uiState.value.newProfile.value
        // A null avatar stays null.
        val newAvatar =
            if (isUpdateProfilePin) {
                newProfile.avatar?.replace(
                    oldValue = "kids",
                    newValue = "avatar"
                )
            } else {
                newProfile.avatar
            }

        val newProfileType =
            if (isUpdateProfilePin) ProfileTypeUI.Common else newProfile.profileType

        // Update the new profile state with the new rating
        uiState.value.newProfile.value = newProfile.copy(
            ratingName = title,
            ratingId = ratingStrengthId.toString(),
            avatar = newAvatar,
            profileType = newProfileType
        )

        // Update the profiles with new profile value
        profiles[index] = profiles[index].copy(
            ratingName = title,
            ratingId = ratingStrengthId.toString(),
            avatar = newAvatar,
            profileType = newProfileType
        )

        // Read again so the profile sent below carries the rating just set.
        val updatedProfile = uiState.value.newProfile.value
        // True only when the stored "previousUser" matches this profile. With no stored value it
        // matches only a profile whose id is "Guest".
        val updateLocal = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id
        val setProfile = isUpdateProfilePin && updateLocal
        val usePassword = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id

        // updateLocal is always false here. Only wasProfileUpdate, isCurrent and usePassword follow
        // the stored user.
        modifyProfile(
            p = updatedProfile,
            wasProfileUpdate = updateLocal,
            isCurrent = setProfile,
            usePassword = usePassword,
            updateLocal = false,
            onSuccess = onSuccess
        )

        // A kid profile that became a common one may have a new avatar.
        // Update that profile avatar to the latest.
        if (isUpdateProfilePin) {
            // This starts a second modifyProfile after the one above. Only profile.id is used to
            // find the entry, and a null avatar is sent as "".
            setProfileAvatar(profile, uiState.value.newProfile.value.avatar ?: "")
        }
    }

    /**
     * This is the same state object as editProfileState, not a copy.
     */
    val editProfileStateCopy = editProfileState

    fun submitNewRentalLimit() {
        val profiles = uiState.value.profiles
        // The selected profile must be in the list, or indexing with -1 throws.
        val index = profiles.indexOfFirst { it.id ==  editProfileStateCopy.value.selectedProfile.value.id }

        val newProfile = uiState.value.newProfile.value
        val oldProfile = editProfileStateCopy.value.selectedProfile.value

        // A quota of 0 is sent as -1, and any other value passes unchanged: 0 -> -1, 50 -> 50. It
        // is read from the selected profile, not the pending one.
        val newQuota = if (oldProfile.quota == 0) {
            -1
        } else {
            oldProfile.quota
        }
        // Update the new profile state with the new quota value
        uiState.value.newProfile.value = newProfile.copy(
            quota = newQuota
        )

        // Update the profile in the list with the new quota value
        profiles[index] = profiles[index].copy(quota = newQuota)

        val updateLocal = PrefsHelper.getStringPref("previousUser", "Guest") == oldProfile.id
        val setProfile = false
        val usePassword = false

        modifyProfile(
            p = uiState.value.newProfile.value,
            wasProfileUpdate = updateLocal,
            isCurrent = setProfile,
            usePassword = usePassword,
        )
    }

    private val authRepository get() = loginProfileUseCase.repository as AuthenticateRepositoryImpl

    /**
     * Sends the profile to the server and mirrors it locally: isPrevious marks the profile in use
     * (its stored copy follows), update keeps the list entry, setProfile makes it the current one
     * and doUpdateQuota sends the spending limit as organized.
     */
    private suspend fun modifyProfileWork(
        profile: ProfileItemUI,
        isPrevious: Boolean,
        update: Boolean,
        setProfile: Boolean,
        sclBlock: (Boolean) -> Unit,
        doUpdateQuota: Boolean,
    ) {
        var answered = false
        try {
            modifyProfileUseCase.repository.modifyProfile(profile, doUpdateQuota) { answered = true; sclBlock(it) }
            if (isPrevious || setProfile) {
                authRepository.currentProfile = profile
                GlobalState.setProfileItem(profile)
            }
            if (update) {
                val profiles = uiState.value.profiles
                val index = profiles.indexOfFirst { it.id == profile.id }
                if (index >= 0) profiles[index] = profile
            }
            dispatch(BooleanResult(true))
        } catch (e: Exception) {
            e.printStackTrace()
            // The listener is told only when the call itself failed, so it answers once.
            if (!answered) sclBlock(false)
            dispatch(ErrorResult(e))
        }
    }

    /** Reads the subscriber's profiles into the list and the state. */
    fun getProfiles() {
        viewModelScope.launch {
            try {
                val profiles = ArrayList(profilesUseCase.repository.getProfiles())
                setProfiles(profiles)
                dispatch(ProfilesLoaded(profiles))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** Switches to the profile; the PIN is checked by the server. */
    fun loginUser(profile: ProfileItemUI, pin: String?, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        viewModelScope.launch {
            try {
                val success: LoginSuccess = authRepository.selectProfile(profile, pin)
                PrefsHelper.saveString("previousUser", profile.id ?: "Guest")
                uiState.value.currentProfile.value = profile
                onSuccess(success)
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
        }
    }

    /** The picker's form: the profile of the list with profileId, its PIN, and whether to log in. */
    fun loginUser(profileId: String, pin: String, forLogin: Boolean) {
        val profile = uiState.value.profiles.firstOrNull { it.id == profileId } ?: return
        uiState.value.forLogin.value = forLogin
        loginUser(profile, pin.ifEmpty { null }, { }, { dispatch(ErrorResult(it as Exception)) })
    }

    /** Creates a profile with the name, password and avatar, then reads the list again. */
    fun createProfile(name: String, password: String, avatar: String?, onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            try {
                val created = uiState.value.newProfile.value.copy(name = name, password = password, avatar = avatar)
                setProfiles(ArrayList(createProfileUseCase.repository.createProfile(created)))
                dispatch(ProfilesLoaded(uiState.value.profiles.toList()))
                onSuccess?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value.createProfileErrorMessage.value = e.message.orEmpty()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** The pending new profile (name, avatar and rating set by the create steps) is created. */
    fun addProfile(onSuccess: () -> Unit) {
        val profile = uiState.value.newProfile.value
        createProfile(profile.name.orEmpty(), profile.password.orEmpty(), profile.avatar, onSuccess)
    }

    fun deleteProfile(profileId: String) {
        val profile = uiState.value.profiles.firstOrNull { it.id == profileId } ?: return
        viewModelScope.launch {
            try {
                setProfiles(ArrayList(deleteProfileUseCase.repository.deleteProfile(profile)))
                dispatch(ProfilesLoaded(uiState.value.profiles.toList()))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    fun resetAllDialogs() {
        uiState.value.dialogType.value = ManageProfilesDialogType.HIDDEN
        uiState.value.errorList.forEach { it.value = false }
        uiState.value.newPassword.value = ""
        uiState.value.newPasswordConfirm.value = ""
        uiState.value.confirmPassword.value = ""
        uiState.value.dialogError.value = null
    }

    /** A new name for the selected profile; a blank one shows dialog instead of being saved. */
    fun setProfileName(index: Int, name: String, errorText: String, dialog: AppDialog?) {
        if (name.isBlank()) {
            GlobalState.dialogState.value = dialog
            return
        }
        val profile = editProfileStateCopy.value.selectedProfile.value.copy(name = name)
        editProfileStateCopy.value.selectedProfile.value = profile
        editProfileStateCopy.value.currentName.value = name
        modifyProfile(profile, updateLocal = true, wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id)
    }

    /** The language of the selected profile ("el" or "en"). */
    fun setLanguage(index: Int, language: String, label: String) {
        val profile = editProfileStateCopy.value.selectedProfile.value.copy(language = language)
        editProfileStateCopy.value.selectedProfile.value = profile
        modifyProfile(profile, updateLocal = true, wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id)
    }

    fun resetTextFields() {
        with(editProfileStateCopy.value) {
            oldPassword.value = ""
            newPassword.value = ""
            confirmPassword.value = ""
            isValid.value = false
        }
    }

    /** Records in the edit state whether the profile in use is the administrator. */
    fun isLoggedInProfileAdmin() {
        editProfileStateCopy.value.isValid.value = authRepository.isAdmin
    }

    /** The spending limit as shown: a non-positive limit reads as no limit (empty). */
    fun getAvailableSpendingAmountText(amount: Int): String = if (amount <= 0) "" else amount.toString()

    /** A choice from a multiple-choice option (rating, reminder interval, spending limit). */
    fun handleMultipleChoiceOptions(name: String, id: Int, option: String, dialog: AppDialog?) {
        val state = editProfileStateCopy.value
        var profile = state.selectedProfile.value
        when (state.selectedOption.value) {
            OptionItem.PARENTAL_RATING -> {
                state.currentRatingName.value = name
                state.currentRatingId.intValue = id
                profile = profile.copy(ratingName = name, ratingId = id.toString())
            }
            OptionItem.SPENDING_LIMIT -> {
                state.currentSpendingLimitName.value = name
                state.currentSpendingLimitId.intValue = id
                profile = profile.copy(quota = if (id == 0) -1 else id)
            }
            else -> profile = profile.copy(reminderInterval = option.toIntOrNull())
        }
        state.selectedProfile.value = profile
        GlobalState.dialogState.value = dialog
        modifyProfile(profile, wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id, updateLocal = true, usePassword = state.selectedOption.value == OptionItem.SPENDING_LIMIT)
    }

    /** The credit left of the selected profile into remainingBalance, then onDone. */
    fun queryCreditBalance(onDone: () -> Unit) {
        viewModelScope.launch {
            val id = editProfileStateCopy.value.selectedProfile.value.id ?: return@launch
            editProfileStateCopy.value.remainingBalance.value = queryCreditBalance(id)?.toString()
            onDone()
        }
    }

    private val subscriberId: Int get() = authRepository.authResponse?.subscriberID?.toIntOrNull() ?: 0

    /** The channels, with the ids locked (or favourite) for the profile, into the state. */
    fun fetchChannelsData(mode: ChannelsUiMode, profileId: String, isKid: Boolean) {
        viewModelScope.launch {
            try {
                dispatch(PairResult(getChannelsDataUseCase.repository.getChannelsData(mode, profileId, isKid)))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** Locks (or adds to favourites) the first ids and unlocks (or removes) the second. */
    fun createOrDeleteAction(toAdd: Set<String>, toRemove: Set<String>, profileId: String, mode: ChannelsUiMode) {
        viewModelScope.launch {
            try {
                dispatch(BooleanResult(createOrDeleteActionUseCase.repository.createOrDeleteAction(toAdd, toRemove, profileId, mode)))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** The administrator password; onSuccess when the server accepts it, else onError. */
    fun checkPassword(password: String?, onSuccess: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val ok = try {
                profilesUseCase.repository.checkPassword(password, subscriberId)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (ok) onSuccess() else onError()
        }
    }

    /** A new profile password (pinLength tells a PIN-long password); the server checks the old one. */
    suspend fun submitPasswordChange(
        pinLength: Int,
        onSuccess: () -> Unit,
        onError: (Any?) -> Unit,
        profileId: String?,
        oldPassword: String,
        newPassword: String,
    ) {
        try {
            changeProfilePasswordUseCase.repository.changePassword(
                oldPassword, newPassword, subscriberId, profileId.orEmpty(),
                PrefsHelper.getStringPref("previousUser", "Guest") == profileId
            )
            resetTextFields()
            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }

    /** A new parental or purchase PIN (optionId) of the profile; the server checks the old one. */
    suspend fun submitPinChange(
        optionId: Int,
        onSuccess: () -> Unit,
        onError: (Any?) -> Unit,
        profileId: String,
        oldPin: String,
        newPin: String,
    ) {
        try {
            changeProfilePinUseCase.repository.changePin(oldPin, newPin, optionId.toString(), profileId.toIntOrNull() ?: 0)
            resetTextFields()
            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }

    /** The spending amount left for the profile, or null when it can't be read. */
    suspend fun getAvailableSpendingAmount(profileId: String?): Int? = profileId?.let { queryCreditBalance(it) }

    /** Frees the device's place on the account (the replace-device call); onDone then drops it from the list. */
    fun deleteDevice(device: DeviceInfoUI, onDone: () -> Unit) {
        viewModelScope.launch {
            try {
                deleteDeviceUseCase.repository.replaceDevice(device.id.toString(), device.subscriberId.toString())
                onDone()
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** The account's devices (QueryDeviceList) into the state's device list. */
    fun fetchDevices() {
        viewModelScope.launch {
            try {
                val devices = fetchDevicesUseCase.repository.getDevices().filterIsInstance<Device>().map { it.toDeviceInfoUI().copy(subscriberId = subscriberId) }
                editProfileStateCopy.value.devicesList.apply { clear(); addAll(devices) }
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorResult(e))
            }
        }
    }

    /** The edit-profile screen's one-off events. */
    val editProfileEvents = MutableLiveData<EditProfileState>()

    /**
     * Saves a radio-dialog choice of the editor: [value] is the chosen index of [option]'s list
     * (a rating; a reminder interval of value * 5 minutes; a spending limit of value * 1000, where
     * 0 is sent as -1, no limit). Then [onDone].
     */
    fun updateProfileSetting(option: String?, value: Int, profile: ProfileItemUI, onDone: () -> Unit) {
        val updated = when (option) {
            OptionItem.PARENTAL_RATING.name -> profile.copy(ratingId = value.toString())
            OptionItem.SPENDING_LIMIT.name -> profile.copy(quota = if (value == 0) -1 else value * 1000)
            else -> profile.copy(reminderInterval = value * 5)
        }
        editProfileStateCopy.value.selectedProfile.value = updated
        modifyProfile(
            updated,
            wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profile.id,
            usePassword = option == OptionItem.SPENDING_LIMIT.name,
            updateLocal = true
        ) { onDone() }
    }

    /** Ends the session; the answer is the screen to go to, the login screen. */
    fun logout(): Int? {
        authRepository.logout()
        PrefsHelper.saveString("previousUser", "Guest")
        return R.id.loginFragment
    }
}
