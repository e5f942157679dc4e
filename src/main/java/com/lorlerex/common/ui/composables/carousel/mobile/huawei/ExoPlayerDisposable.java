/*
 * Releases the captured ExoPlayer when the Compose effect that returned this result is disposed.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class ExoPlayerDisposable implements DisposableEffectResult {
    public final ExoPlayer player;

    public ExoPlayerDisposable(ExoPlayer exoPlayer) {
        this.player = exoPlayer;
    }

    @Override
    public void dispose() {
        // The player must not be used after this call.
        this.player.release();
    }
}
