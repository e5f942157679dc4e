/*
 * Confirms the dialog in the fragment's lifecycle scope, passing nulls so handleDialogConfirmation
 * falls back to the stored channel and pin.
 */
package com.lorlerex.player.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class InitializeDialogUiCallback(private val fragment: PlayerParentFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.handleDialogConfirmation(null, null)
        }
    }
}
