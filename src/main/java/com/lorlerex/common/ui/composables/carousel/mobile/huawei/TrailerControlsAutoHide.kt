/*
 * Hides the trailer controls 2.4 seconds after a click, if the trailer is playing.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun trailerControlsAutoHide(
    hasClicked: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    showController: MutableState<Boolean>
) {
    if (hasClicked.value && isPlaying.value) {
        delay(2400L)
        showController.value = false
        // Cleared so that a later click starts a new wait.
        hasClicked.value = false
    }
}
