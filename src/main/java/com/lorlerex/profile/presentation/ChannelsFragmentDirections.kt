/*
 * Builds the navigation action to the channels screen. Its arguments carry the display mode and
 * the profile currently selected for editing in the shared view model.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import cy.com.cyta.cytavisiongo.R

class ChannelsFragmentDirections(mode: ChannelsUiMode, viewModel: ProfilesViewModel) :
    NavDirections {

    override val arguments: Bundle = Bundle().apply {
        // Stored as the enum ordinal, so reordering the ChannelsUiMode constants changes which
        // mode the receiver decodes.
        putInt("mode", mode.ordinal)
        putString("profileId", viewModel.editProfileStateCopy.value.selectedProfile.value.id)
        putBoolean(
            "isKid",
            viewModel.editProfileStateCopy.value.selectedProfile.value.profileType == ProfileTypeUI.Kid
        )
    }

    override val actionId: Int
        get() = R.id.channelsFragment
}
