package com.lorlerex.common.exoplayer;

import com.lorlerex.common.data.models.Playable;

/**
 * Playback commands for one player; seekTo takes positionMs.
 */
public interface PlaybackController {
    void prepare();

    void release();

    void seekTo(long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    void setPlayable(Playable playable);

    void setRepeat(boolean repeat);

    void skipNext();

    void stop();

    void pause();

    void play();

    /** Player callbacks a screen may override; by default they do nothing. */
    default void onVideoStateChanged(boolean isPaused) {
    }

    default void onSkipOutroDisplay() {
    }

    default void onPlayableChanged(Playable playable) {
    }

    default void onCompletion() {
    }
}
