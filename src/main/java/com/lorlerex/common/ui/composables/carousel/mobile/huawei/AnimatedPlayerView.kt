/*
 * Hosts a Media3 PlayerView inside Compose as animated visibility content, at full width and 0.4
 * of the available height, showing the given ExoPlayer.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class AnimatedPlayerView(val player: ExoPlayer) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.4f),
            factory = { context ->
                PlayerView(context).apply {
                    // The player is attached only in the factory, which runs once when the view is
                    // created. No update block re-binds it on recomposition.
                    this.player = this@AnimatedPlayerView.player
                }
            }
        )


    }
}
