/*
 * Confirms the avatar chosen on the avatars screen, using currentAvatar from the fragment's view
 * model UI state. In the avatar flow it copies that avatar onto the pending newProfile and moves
 * forward to the name screen. Otherwise it sets the avatar on the fragment's own profile through
 * the UI state's setProfileAvatar and returns to the previous screen.
 */
package com.lorlerex.profile.presentation

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.extensions.navigateWithAnimation
import cy.com.cyta.cytavisiongo.R

class AvatarConfirmAction(
    private val fragment: AvatarsFragment,
    private val isAvatarFlow: Boolean
) : () -> Any {
    override fun invoke(): Any {
        if (isAvatarFlow) {
            fragment.viewModel.uiState.value.newProfile.value =
                fragment.viewModel.uiState.value.newProfile.value
                    .copy(
                        avatar = fragment
                            .viewModel
                            .uiState
                            .value
                            .currentAvatar
                            .value
                    )
            fragment.findNavController().navigateWithAnimation(destinationId = R.id.nameFragment)
        } else {
            fragment
                .viewModel
                .uiState
                .value
                .setProfileAvatar(
                    fragment.profile,
                    fragment
                        .viewModel
                        .uiState
                        .value
                        .currentAvatar
                        .value
                )
            fragment.findNavController().navigateUp()
        }
        // Unit is returned only because the callback is declared as () -> Any.
        return Unit
    }
}
