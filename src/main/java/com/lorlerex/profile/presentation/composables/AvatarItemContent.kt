/*
 * Draws one avatar button in a lazy grid of avatar names: invoke takes the name at the index,
 * resolves its drawable with avatarResId and gives the button an AvatarSelectAction tied to the
 * profile state and onAvatarSelected, with the selected background derived from the current avatar
 * and hasSelectedIcon.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.ProfileUiState
import p4.avatarResId

internal class AvatarItemContent(
    private val items: Array<out String>,
    private val uiState: State<ProfileUiState>,
    private val onAvatarSelected: () -> Unit
) : kotlin.jvm.functions.Function2<LazyGridItemScope, Int, Unit> {
    private val hasSelectedIcon = false

    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val avatar = items[index]


        val colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(com.lorlerex.profile.R.color.selectableBackground),
            contentColor = colorResource(com.lorlerex.profile.R.color.selectableBackground)
        )

        // Both conditions must hold; the cast throws ClassCastException if the profile item's
        // value is not a ProfileItemUI.
        val isSelectedAvatar = (uiState.value.profileItem.value as ProfileItemUI).avatar == avatar
                && hasSelectedIcon

        val avatarResId = avatarResId(avatar)

        // Keyed on uiState, avatar and the callback, so the action is rebuilt only when one of
        // them changes.
        val onAction = remember(uiState, avatar, onAvatarSelected) {
            AvatarSelectAction(uiState, avatar, 3, onAvatarSelected)
        }


        AvatarButton(
            onClick = onAction,
            colors = colors,
            selectedBackground = isSelectedAvatar,
            isSelectable = true,
            avatarResId = avatarResId,
            focusManager = null,
            modifier = null,
            index = index
        )


    }
}
