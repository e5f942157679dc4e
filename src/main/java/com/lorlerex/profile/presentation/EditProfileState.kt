package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.OptionItem

/** One-off events of the edit-profile screen (ProfilesViewModel.editProfileEvents). */
sealed class EditProfileState {
    /** Open the change dialog of [option] (again). */
    data class ShowOptionDialog(val option: OptionItem) : EditProfileState()

    /** Leave the editor for the profile picker. */
    object BackToProfiles : EditProfileState()
}
