/*
 * Hides the player controls, waiting five seconds first when the UI state records a screen click,
 * and clears that click flag afterwards.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorlerex.player.view.PlayerUiState
import kotlinx.coroutines.delay

private suspend fun hideControlsAfterTouch(
    uiState: State<PlayerUiState>,
    onHideControls: () -> Unit,
    isScreenTouched: MutableState<Boolean>,
) {
    isScreenTouched.value = uiState.value.isScreenClicked.value
    if (isScreenTouched.value) {
        // Keep the controls visible for a while after a touch
        delay(5000L)
        isScreenTouched.value = false
    }
    onHideControls()
    // Cleared after hiding, so a later call without a new click hides at once.
    uiState.value.isScreenClicked.value = false
}
