/*
 * Returns null as the content type for every profile row; the items[index] read still throws when
 * the index is outside the list.
 */
package com.lorlerex.profile.presentation.composables.tablet.antenna

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorlerex.common.data.models.ui.ProfileItemUI

// Content type for profile list items: none.
public class ProfileItemsContentType(
    private val items: SnapshotStateList<ProfileItemUI>
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
