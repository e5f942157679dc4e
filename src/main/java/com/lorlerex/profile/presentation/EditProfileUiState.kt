/*
 * Holds the edit-profile screen's observable state as Compose snapshot holders and lists, next to
 * function-typed fields through which the screen calls into profile logic. Because the values sit
 * in MutableState, MutableIntState or SnapshotStateList holders, writes from callbacks, such as
 * setting switchValue or removing from devicesList, are seen by composables that read them. The
 * fields with no default must be passed by whoever builds the state, while updateLanguage and
 * onProfileNameChange default to lambdas that do nothing. isPrimaryUser reads selectedProfile at
 * call time, so it follows later changes to that holder.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.data.models.Playable
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.DialogText

/**
 * As a data class, copy() makes a new object whose fields point at the same holders, so a write
 * through either object changes both; equals and hashCode are built from the holders and lambdas
 * themselves.
 */
data class EditProfileUiState(
    val selectedProfile: MutableState<ProfileItemUI> = mutableStateOf(ProfileItemUI()),
    val currentName: MutableState<String> = mutableStateOf(""),
    val profileId: MutableState<String?> = mutableStateOf(null),
    val currentRatingName: MutableState<String> = mutableStateOf("K"),
    val currentRatingId: MutableIntState = mutableIntStateOf(0),
    val switchValue: MutableState<Boolean> = mutableStateOf(false),
    val defaultProfileSwitchValue: MutableState<Boolean> = mutableStateOf(false),
    val oldPassword: MutableState<String> = mutableStateOf(""),
    val newPassword: MutableState<String> = mutableStateOf(""),
    val confirmPassword: MutableState<String> = mutableStateOf(""),
    val currentSpendingLimitId: MutableIntState = mutableIntStateOf(selectedProfile.value.quota ?: 0),
    val currentSpendingLimitName: MutableState<String> = mutableStateOf("0"),
    val selectedOption: MutableState<OptionItem?> = mutableStateOf(null),
    val isValid: MutableState<Boolean> = mutableStateOf(false),
    val navigateToAvatarSelection: MutableState<Boolean> = mutableStateOf(false),
    val navigateToRemindersScreen: MutableState<Boolean> = mutableStateOf(false),
    val navigateToManageLockedChannels: MutableState<Boolean> = mutableStateOf(false),
    val navigateToManageFavoriteChannels: MutableState<Boolean> = mutableStateOf(false),
    val setProfileName: (Int, String, String, AppDialog?) -> Unit,
    val setLanguage: (Int, String, String) -> Unit,
    val resetTextFields: () -> Unit,
    val isLoggedInProfileAdmin: () -> Unit,
    val hasPinSwitchValue: MutableState<Boolean> = mutableStateOf(false),
    val getAvailableSpendingAmountText: (Int) -> String,
    val handleMultipleChoiceOptions: (String, Int, String, AppDialog?) -> Unit,
    val remainingBalance: MutableState<String?> = mutableStateOf(null),
    val submitNewRentalLimit: () -> Unit,
    val remainingAttempts: MutableIntState = mutableIntStateOf(0),
    val queryCreditBalance: (() -> Unit) -> Unit,
    val dialogError: MutableState<DialogText?> = mutableStateOf(null),
    val devicesList: SnapshotStateList<DeviceInfoUI> = mutableStateListOf(),
    val historyList: SnapshotStateList<Playable> = mutableStateListOf(),
    val optionsList: SnapshotStateList<OptionItem> = mutableStateListOf(),
    /** The option and the index chosen in the open radio dialog. */
    val editedOption: MutableState<String?> = mutableStateOf(null),
    val editedValue: MutableIntState = mutableIntStateOf(0),
    /** The profile being changed by a dialog, until it is saved. */
    val editedProfile: MutableState<ProfileItemUI?> = mutableStateOf(null),
    /** Saves the profile with the language tag, then runs the callback. */
    val updateLanguage: (ProfileItemUI, String, () -> Unit) -> Unit = { _, _, _ -> },
    /** The avatar picked in the avatar grid (the same holder as ProfileUiState.currentAvatar). */
    val currentPhoto: MutableState<String> = mutableStateOf(""),
    /** Renames the profile; the first callback on success, the second on failure. */
    val onProfileNameChange: (ProfileItemUI, String, (Any?) -> Unit, () -> Unit) -> Unit = { _, _, _, _ -> },
) {
    /** Whether the edited profile is the subscriber's administrator profile. */
    fun isPrimaryUser(): Boolean = selectedProfile.value.profileType == ProfileTypeUI.Admin
}
