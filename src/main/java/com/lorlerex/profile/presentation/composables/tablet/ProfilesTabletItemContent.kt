package com.lorlerex.profile.presentation.composables.tablet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorlerex.common.data.models.ui.ProfileItemUI

/**
 * Represents the content displayed for the item at a given index of [items].
 */
internal class ProfilesTabletItemContent(
    private val items: List<ProfileItemUI>,
    private val onProfileClick: (ProfileItemUI, Boolean) -> Unit,
    private val onEditClick: (ProfileItemUI) -> Unit,
    private val onDeleteClick: (ProfileItemUI) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Clicks from this list always pass false as the second argument to onProfileClick.
        val item = items[index]
        // Callbacks are remembered so they keep their identity across recompositions.
        val onClick = remember(onProfileClick) {
            { profile: ProfileItemUI -> onProfileClick(profile, false) }
        }
        val onEdit = remember(onEditClick) {
            { profile: ProfileItemUI -> onEditClick(profile) }
        }
        // Keyed on item as well because the lambda captures this row's profile; otherwise a
        // recomposed row could delete the previous one.
        val onDelete = remember(onDeleteClick, item) {
            { onDeleteClick(item) }
        }
        ProfileItemCard(item, onClick, onEdit, onDelete)
    }
}
