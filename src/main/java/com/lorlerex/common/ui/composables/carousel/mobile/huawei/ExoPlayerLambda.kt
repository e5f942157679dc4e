package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// kind 0 builds the disposable effect result; any other kind creates the PlayerView.
internal class ExoPlayerLambda(private val player: ExoPlayer, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ExoPlayerDisposable(player)
        else -> {
            // p1 must be a Context here or the cast throws. PlayerView's built-in controls are
            // turned off.
            PlayerView(p1 as Context).also { view ->
                view.player = player
                view.useController = false
            }
        }
    }
}
