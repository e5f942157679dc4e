/*
 * Carries a Compose snapshot list of selectable options as a ProfileResult.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.snapshots.SnapshotStateList

class SelectionOptions(optionsList: SnapshotStateList<Any?>) : ProfileResult() {
    val options: SnapshotStateList<Any?> = optionsList
}
