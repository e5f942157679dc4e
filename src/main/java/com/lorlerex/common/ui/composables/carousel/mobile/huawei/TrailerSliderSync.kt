/*
 * Copies the player's content position into the slider state every 100 ms while the controls are
 * visible and no drag is in progress.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal suspend fun trailerSliderSync(
    showController: MutableState<Boolean>,
    isUserDragging: MutableState<Boolean>,
    sliderPosition: MutableFloatState,
    exoPlayer: ExoPlayer
) {
    while (showController.value && !isUserDragging.value) {
        // contentPosition is in milliseconds, so the slider holds milliseconds.
        sliderPosition.floatValue = exoPlayer.contentPosition.toFloat()
        delay(100L)
    }
}
