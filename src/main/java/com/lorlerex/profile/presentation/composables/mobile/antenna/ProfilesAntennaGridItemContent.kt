/*
 * Renders one profile card per grid cell: invoke looks up the profile at the given index in items
 * and hands it, with the three click callbacks, to ProfileItemCard.
 */
package com.lorlerex.profile.presentation.composables.mobile.antenna

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.ProfileItemCard

/**
 * Represents the content displayed for the item at a given index of [items].
 */
internal class ProfilesAntennaGridItemContent(
    private val items: List<ProfileItemUI>,
    private val onProfileClick: (ProfileItemUI) -> Unit,
    private val onEditClick: (ProfileItemUI) -> Unit,
    private val onDeleteClick: (ProfileItemUI) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // The callbacks are forwarded as given, not wrapped or remembered here.
        ProfileItemCard(
            profileItem = item,
            onProfileClick = onProfileClick,
            onEditClick = onEditClick,
            onDeleteClick = onDeleteClick,
        )
    }
}
