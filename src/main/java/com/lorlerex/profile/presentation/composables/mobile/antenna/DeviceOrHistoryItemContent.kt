package com.lorlerex.profile.presentation.composables.mobile.antenna

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.ui.DeviceInfoUI

/**
 * Represents the content displayed for the item at a given index of [items].
 *
 * @param onSignOutClicked called when sign-out is requested for a device.
 * @param items the items.
 */
internal class DeviceOrHistoryItemContent(
    private val onSignOutClicked: (DeviceInfoUI) -> Unit,
    private val items: List<DeviceInfoUI>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Every device row passes true, and sign-out requests go straight to onSignOutClicked.
        DeviceInfoItem(item, true, onSignOutClicked)
    }
}
