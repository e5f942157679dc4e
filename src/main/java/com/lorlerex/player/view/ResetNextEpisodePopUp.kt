/*
 * Dismisses the next-episode pop-up: its visibility flag is cleared first, and its container is
 * removed 400 ms later.
 */
package com.lorlerex.player.view

import android.view.View
import com.lorlerex.common.extensions.isHuaweiManufacturer
import kotlinx.coroutines.delay
import com.lorlerex.common.extensions.hideSystemBars

private suspend fun resetNextEpisodePopUp(fragment: PlayerParentFragment) {
    val uiState = fragment.viewModel.uiState.value
    uiState.isPopUpVisible.value = false
    delay(400)
    fragment.binding!!.nextEpisodeContainer.visibility = View.GONE
    if (isHuaweiManufacturer()) {
        hideSystemBars(fragment.requireActivity())
    }
    // Clears the pending episode and zeroes the countdown so no stale values remain.
    fragment.viewModel.uiState.value.nextEpisode.value = null
    fragment.viewModel.uiState.value.remainingTime.intValue = 0
}
