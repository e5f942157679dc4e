/*
 * Records a profile pick in the shared UI state and then forwards it to the parent.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.runtime.State
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.ProfileUiState

class ProfileSelectionStateUpdater(
    val onProfileSelected: (ProfileItemUI) -> Unit,
    val viewModelState: State<*>
) : (ProfileItemUI, Boolean) -> Unit {

    /**
     * viewModelState must hold a ProfileUiState or the cast throws. forLogin is set first, so the
     * parent already sees the new flag.
     */
    override fun invoke(profileItem: ProfileItemUI, isSelected: Boolean) {
        // Update ViewModel state
        (viewModelState.value as ProfileUiState).forLogin.value = isSelected
        // Notify parent composable
        onProfileSelected(profileItem)
    }
}
