/*
 * Adapts a one-argument profile selection into the two-argument callback, passing true for every
 * profile except the Create entry.
 */
package com.lorlerex.profile.presentation.composables.mobile

import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI

class ProfileSelectionAdapter(
    val selectionCallback: (ProfileItemUI, Boolean) -> Unit
) : (ProfileItemUI) -> Unit {
    override fun invoke(profileItem: ProfileItemUI) {
        selectionCallback(profileItem, profileItem.profileType != ProfileTypeUI.Create)
    }
}
