/*
 * Draws a black scrim at 0.4 alpha over the player, with centered controls and, only while the
 * controls are visible, a seek slider at the bottom. The class serves as content for an animated
 * visibility block and keeps no state of its own. Every toggle writes into the MutableState and
 * MutableFloatState objects passed in, so the caller sees the change and recomposes. The slider
 * and the seek callbacks share one progress value, which is written while dragging and read when
 * the drag ends.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.media3.exoplayer.ExoPlayer
import cy.com.cyta.cytavisiongo.R

// Class for animation controls
class AnimatedPlayerControls(
    val modifier: Modifier,
    val isSeekingState: MutableState<Boolean>,
    val positionState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val onSeek: (Boolean) -> Unit,
    val player: ExoPlayer,
    val progress: MutableFloatState,
    val onSeekFinished: (Boolean) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        Box(
            modifier = modifier.then(
                Modifier.background(
                    colorResource(id = R.color.black)
                        .copy(alpha = 0.4f)
                )
            ),
            contentAlignment = Alignment.TopStart
        ) {
            centerControls(
                modifier = Modifier.matchParentSize(),
                isSeeking = { isSeekingState.value = !isSeekingState.value },
                onPlayPause = { positionState.value = !positionState.value },
                isVisible = { visibleState.value = !visibleState.value },
                onVisibilityChange = {
                    if (!isSeekingState.value) {
                        // Visibility only toggles when no seek is in progress. The playing flag is
                        // then refreshed from the player, and onSeek receives the new visibility.
                        visibleState.value = !visibleState.value
                        positionState.value = player.isPlaying
                        onSeek(visibleState.value)
                    }
                },
            )
            // Custom Slider placed at the bottom
            if (visibleState.value) {
                // Dragging stores the position and reports onSeekFinished(true). On release, the
                // player seeks to that value as milliseconds and reports false. A negative
                // duration, which ExoPlayer reports while it is unknown, is clamped to 0.
                playerSlider(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    progress = progress.floatValue,
                    onProgressChange = {
                        progress.floatValue = it
                        onSeekFinished(true)
                    },
                    onSeekFinished = {
                        player.seekTo(progress.floatValue.toLong())
                        onSeekFinished(false)
                    },
                    duration = player.duration.toFloat().let { if (it < 0) 0f else it }
                )
            }
        }
    }
}
