package com.lorlerex.torbevia

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * copy() shares the same navItems list, so a mutation shows in every copy.
 */
data class MainUiState(
    val navItems: SnapshotStateList<Any> = SnapshotStateList(),
    val pendingDeeplink: String? = null
)
