/*
 * Runs when the MediaPlayer behind a VideoView is prepared: it seeks to a start position held in
 * Compose state, writes the video duration into an int state and then forwards the event to the
 * player listener, if there is one.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.player.listeners.PlayerListener;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MutableIntState durationState;
    public final PlayerListener listener;
    public final MutableState seekSecondsState;
    public final VideoView videoView;

    public VideoPreparedListener(
            PlayerListener listener,
            MutableState seekSecondsState,
            VideoView videoView,
            MutableIntState durationState
    ) {
        this.listener = listener;
        this.seekSecondsState = seekSecondsState;
        this.videoView = videoView;
        this.durationState = durationState;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A null value means no seek; the state must hold an Integer or the cast throws.
        Integer seekSecondsValue = (Integer) seekSecondsState.getValue();
        if (seekSecondsValue != null) {
            // Converts seconds to milliseconds, e.g. 12 becomes 12000; values above 2,147,483
            // seconds overflow int.
            int seekMillis = seekSecondsValue.intValue() * 1000;
            videoView.seekTo(seekMillis);
        }

        // getDuration is in milliseconds and returns -1 when no duration is available, and that
        // value is stored as is.
        int videoDuration = mediaPlayer.getDuration();
        durationState.setIntValue(videoDuration);

        // The listener is notified after the seek and the duration update, so it sees both already
        // applied.
        if (listener != null) {
            listener.onPrepared(mediaPlayer);
        }
    }
}
