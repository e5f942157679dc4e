/*
 * Holds the Compose snapshot state for the profile picker and its dialogs, together with the
 * callbacks that whoever builds it must supply. Composables read and write each holder's value, so
 * a change triggers recomposition wherever that holder is read. Because the fields are holders and
 * not plain values, the data class's copy() shares the same state objects between instances. The
 * getters in the body return existing holders under other names. The functions hand their work to
 * the injected login and createProfile lambdas.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import com.lorlerex.profile.presentation.composables.ProfileUiStepper

/**
 * createProfile, loginUser, onDelete, setProfileAvatar and resetAllDialogs have no defaults, so
 * each construction must pass them. Every other field starts empty, false, null or HIDDEN/BASE.
 * errorList starts with exactly three false flags, so code that reads it by index depends on that
 * length.
 */
data class ProfileUiState(
    val profiles: SnapshotStateList<ProfileItemUI> = mutableStateListOf(),
    val selectedChannelsList: SnapshotStateList<String> = mutableStateListOf(),
    val deletedChannelsList: SnapshotStateList<String> = mutableStateListOf(),
    val dialogType: MutableState<ManageProfilesDialogType> = mutableStateOf(ManageProfilesDialogType.HIDDEN),
    val errorList: SnapshotStateList<MutableState<Boolean>> =
        mutableStateListOf(mutableStateOf(false), mutableStateOf(false), mutableStateOf(false)),
    val favoritesChannelsList: SnapshotStateList<String> = mutableStateListOf(),
    val channelsList: SnapshotStateList<ChannelSimple> = mutableStateListOf(),
    val userName: MutableState<String> = mutableStateOf(""),
    val newPassword: MutableState<String> = mutableStateOf(""),
    val newPasswordConfirm: MutableState<String> = mutableStateOf(""),
    val switchValue: MutableState<Boolean> = mutableStateOf(false),
    val newProfile: MutableState<ProfileItemUI> = mutableStateOf(ProfileItemUI()),
    val currentProfile: MutableState<ProfileItemUI> = mutableStateOf(ProfileItemUI()),
    val selectedProfileToEdit: MutableState<ProfileItemUI> = mutableStateOf(ProfileItemUI()),
    val currentAvatar: MutableState<String> = mutableStateOf(""),
    val confirmPassword: MutableState<String> = mutableStateOf(""),
    val isFrozen: MutableState<Boolean> = mutableStateOf(false),
    val fingerPrintErrorString: MutableState<String> = mutableStateOf(""),
    val forLogin: MutableState<Boolean> = mutableStateOf(false),
    val createProfile: (String, String, String?, (() -> Unit)?) -> Unit,
    val loginUser: (String, String, Boolean) -> Unit,
    val onDelete: (String) -> Unit,
    val setProfileAvatar: (ProfileItemUI, String) -> Unit,
    val resetAllDialogs: () -> Unit,
    val createProfileErrorMessage: MutableState<String> = mutableStateOf(""),
    val dialogError: MutableState<Exception?> = mutableStateOf(null),
    val pinInput: MutableState<String> = mutableStateOf(""),
    val profileUiStepper: MutableState<ProfileUiStepper> = mutableStateOf(ProfileUiStepper.BASE),
    /** Logs [ProfileItemUI] in with a PIN (or none); the callbacks get the LoginSuccess or the error. */
    val login: (ProfileItemUI, String?, (Any?) -> Any?, (Any?) -> Any?) -> Unit = { _, _, _, _ -> },
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    /** True while the edit-profile screen is open over the profile picker. */
    val editProfileState: MutableState<Boolean> = mutableStateOf(false),
    /** The error line of the create/login dialogs. */
    val errorMessage: MutableState<DialogText?> = mutableStateOf(null),
    val isPasswordHidden: MutableState<Boolean> = mutableStateOf(true),
    val inputText: MutableState<String> = mutableStateOf(""),
    val showOverlay: MutableState<Boolean> = mutableStateOf(false),
    /** The last profile saved from the editor. */
    val updatedProfile: MutableState<ProfileItemUI?> = mutableStateOf(null),
) {
    // The dialogs of the profile picker read the fields above under these names.
    val pin get() = pinInput
    // activeProfile returns the currentProfile holder itself, so writing activeProfile.value also
    // changes currentProfile.
    val activeProfile get() = currentProfile
    // profileName is the userName holder, so the name typed in a dialog and userName are one
    // value.
    val profileName get() = userName
    // password and loginPassword below both return newPassword, so text entered in the create
    // dialog also appears in the login field.
    val password get() = newPassword
    val loginPassword get() = newPassword
    // selectedProfile is the newProfile holder, so selecting a profile replaces whatever
    // newProfile held.
    val selectedProfile get() = newProfile

    /** The profile picked in the picker's dialogs. */
    fun onProfileSelected(profile: ProfileItemUI) {
        // This replaces the holder's value instead of mutating the old profile, which lets readers
        // of newProfile or selectedProfile recompose.
        selectedProfile.value = profile
    }

    /** Creates a profile named [name]; a blank [password] creates it without a PIN. */
    fun onCreateProfile(name: String, password: String?, isProtected: Boolean, language: String) =
        createProfile(name, if (isProtected) password.orEmpty() else "", null, null)

    // Each no-argument callback is wrapped as an (Any?) -> Any? lambda that ignores the
    // LoginSuccess or error it receives. With the default no-op login, neither callback ever runs.
    fun onLoginProfile(profile: ProfileItemUI, password: String?, onSuccess: () -> Unit, onError: () -> Unit) =
        login(profile, password, { onSuccess() }, { onError() })
}
