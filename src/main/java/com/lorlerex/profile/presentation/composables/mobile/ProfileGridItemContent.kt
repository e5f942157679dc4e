/*
 * Renders the profile card at one grid index. It wraps the three callbacks in click objects that
 * are remembered across recompositions and handed to ProfileCard.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorlerex.common.data.models.ui.ProfileItemUI

class ProfileGridItemContent(
    private val items: List<ProfileItemUI>,
    private val onProfileClick: (String, String) -> Unit,
    private val onEditClick: (String) -> Unit,
    private val onDeleteClick: (ProfileItemUI) -> Unit,
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val profile = items[index]

        // Keyed only on the callback, since this action is built without the profile.
        val profileClickAction = remember(onProfileClick) { ProfileClickAction (onProfileClick) }
        val editClickAdapter = remember(onEditClick) { EditClickAdapter(onEditClick) }
        // Also keyed on the profile, because the action holds the profile it deletes, so a
        // different item at this index gets a new action.
        val deleteClickAction = remember(onDeleteClick, profile) { DeleteClickAction(onDeleteClick, profile) }

        ProfileCard(
            profile = profile,
            onProfileClick = profileClickAction,
            onEditClick = editClickAdapter,
            onDeleteClick = deleteClickAction
        )
    }
}
