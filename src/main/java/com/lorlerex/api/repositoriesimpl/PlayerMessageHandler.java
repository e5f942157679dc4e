/*
 * Acts as an ExoPlayer message target. When a scheduled player message is delivered, it tells the
 * playback controller of the wrapped ExoPlayerImpl that the end warning point was reached.
 */
package com.lorlerex.api.repositoriesimpl;

import androidx.media3.exoplayer.PlayerMessage;

import com.lorlerex.common.exoplayer.PlaybackController;

public final class PlayerMessageHandler implements PlayerMessage.Target {
    public final ExoPlayerImpl playerRepository;

    public PlayerMessageHandler(ExoPlayerImpl playerRepositoryImpl) {
        this.playerRepository = playerRepositoryImpl;
    }

    @Override // androidx.media3.exoplayer.PlayerMessage.Target
    public final void handleMessage(int messageType, Object message) {
        PlaybackController playbackController = this.playerRepository.getPlaybackController();
        // With no controller, the message is dropped; messageType and message are ignored either
        // way.
        if (playbackController != null) {
            playbackController.onEndWarningReached();
        }
    }
}
