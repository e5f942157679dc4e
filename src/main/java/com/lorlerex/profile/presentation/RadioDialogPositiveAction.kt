/*
 * Applies the choice from a radio-list dialog to the edit fragment's selected profile. It first
 * closes the dialog and reads the chosen index. For parental rating, it stores the rating name and
 * index and launches an update only when the rating changed. For reminder interval, it stores the
 * index times 5 in both the newProfile state and the matching list entry, then calls
 * modifyProfile. For spending limit, it stores the index times 1000 as the quota and submits the
 * new limit. Any other option only closes the dialog.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.OptionItem
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper

class RadioDialogPositiveAction(
    val fragment: EditProfileFragment,
    val option: OptionItem,
    val selectedIndex: MutableIntState,
    val items: List<String?>
) : () -> Unit {
    override fun invoke() {
        fragment.closeDialog()
        // The index reads items directly, so it must be within the bounds of items.
        val index = selectedIndex.intValue
        val selectedProfile = fragment.uiState.selectedProfile.value
        when (option) {
            OptionItem.PARENTAL_RATING -> {
                val ratingName = items[index]
                // A null item name is stored as an empty string.
                fragment.uiState.currentRatingName.value = ratingName ?: ""
                fragment.uiState.currentRatingId.value = index
                val profileRatingId = selectedProfile.ratingId
                // For example, a profile ratingId of 2 with index 2 skips the update. A null
                // ratingId always updates.
                if (!(profileRatingId != null &&
                        fragment.uiState.currentRatingId.value.toInt() == profileRatingId.toInt())
                ) {
                    fragment.lifecycleScope.launch {
                        fragment.updateParentalRating(
                            selectedProfile,
                            items,
                            index
                        )
                    }
                }
            }
            OptionItem.REMINDER_INTERVAL -> {
                // For example, index 3 gives 15. The value is written to the profile object, which
                // is then read back from the same state.
                selectedProfile.reminderInterval = index * 5
                val uiState = fragment.uiState.selectedProfile.value
                val viewModel = fragment.viewModel
                val reminderInterval = uiState.reminderInterval
                // A null interval falls back to 0.
                val finalVal = reminderInterval ?: 0
                val profilesState = viewModel.uiState
                val profileId = uiState.id
                val updatedProfiles = profilesState.value.profiles
                var updatedIndex = -1

                // The search looks for the list entry with the same id. If none exists,
                // updatedIndex stays -1 and the indexed write below throws.
                for ((position, profile) in updatedProfiles.withIndex()) {
                    if (profile.id == profileId) {
                        updatedIndex = position
                        break
                    }
                }

                val newProfile = profilesState.value.newProfile.value.copy(
                    reminderInterval = finalVal
                )
                // Both the newProfile state and the list entry get the same interval, so they
                // agree before modifyProfile is called.
                profilesState.value.newProfile.value = newProfile
                profilesState.value.profiles[updatedIndex] = profilesState.value.profiles[updatedIndex].copy(
                    reminderInterval = finalVal
                )
                // wasProfileUpdate is true only when the stored "previousUser" preference, which
                // defaults to "Guest", equals this profile's id.
                viewModel.modifyProfile(
                    profilesState.value.newProfile.value,
                    wasProfileUpdate = PrefsHelper.getStringPref("previousUser", "Guest") == profileId
                )
            }
            OptionItem.SPENDING_LIMIT -> {
                // For example, index 2 gives a quota of 2000, which is then sent by
                // submitNewRentalLimit.
                selectedProfile.quota = index * 1000
                fragment.uiState.submitNewRentalLimit()
            }
            else -> Unit
        }
    }
}
