/*
 * Shows the avatar picker for an AvatarsFragment. It reads an edit flag from the fragment's
 * arguments and passes the view-model state and avatar list to AvatarScreen. Each avatar selection
 * calls one AvatarConfirmAction.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorlerex.profile.presentation.composables.AvatarScreen

class AvatarsContentLambda(
    val fragment: AvatarsFragment,
) {

    @Composable
    operator fun invoke() {
        // A missing arguments bundle or key gives false, which hides the change-avatar label.
        val isFromEdit = fragment.arguments?.getBoolean("isFromEdit") ?: false

        val state = fragment.viewModel.editProfileState
        val avatarsList = fragment.avatars
        // Keyed on fragment and flag, so the action is rebuilt only when one of them changes.
        val onConfirm = remember(fragment, isFromEdit) {
            AvatarConfirmAction(fragment, isFromEdit)
        }

        AvatarScreen(
            uiState = state,
            avatarsArray = avatarsList,
            showChangeAvatarLabel = isFromEdit,
            onAvatarSelected = { onConfirm() },
        )
    }
}
