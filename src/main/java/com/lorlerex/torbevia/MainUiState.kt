/*
 * Holds the navigation menu items, as a Compose snapshot list that triggers recomposition, and any
 * pending deeplink.
 */
package com.lorlerex.torbevia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.MenuItemType

data class MainUiState(
    val navItems: SnapshotStateList<MenuItemType> = SnapshotStateList(),
    val pendingDeeplink: String? = null
)
