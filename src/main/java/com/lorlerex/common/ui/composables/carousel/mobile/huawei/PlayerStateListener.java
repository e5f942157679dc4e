/*
 * Connects a Media3 player to three caller-owned Boolean states, so composables reading them
 * follow the player's buffering, ready and ended phases. The listener holds no other data and has
 * an effect only once it is registered on a player. Player states outside those three, such as
 * idle, leave every value as it was.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Player listener that mirrors playback into three Compose states. bufferingStarted is only ever
 * set true here, never cleared, so it latches after the first buffering phase. Only
 * onPlayerStateChanged touches the states; every other callback, including onPlaybackStateChanged,
 * goes to the Player.Listener default with the same arguments. Moving the state logic into another callback would
 * leave this override updating nothing.
 */
public final class PlayerStateListener implements Player.Listener {
    /**
     * Becomes true on an ended report and false again on a buffering or ready report.
     */
    public final MutableState ended;
    /**
     * True from a buffering report until the next ready or ended report.
     */
    public final MutableState buffering;
    /**
     * Trace: buffering, then ready, then ended leaves this true, with buffering false and ended
     * true.
     */
    public final MutableState bufferingStarted;

    /**
     * All three parameters share one type, so callers must pass them in the order ended,
     * buffering, bufferingStarted, since the compiler cannot tell them apart. The objects are
     * stored as given, so writes here reach every holder of them.
     */
    public PlayerStateListener(MutableState ended, MutableState buffering, MutableState bufferingStarted) {
        this.ended = ended;
        this.buffering = buffering;
        this.bufferingStarted = bufferingStarted;
    }

    /**
     * Player.Listener's default methods do nothing, so this and every other forwarding override
     * behave as if not overridden.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // Batched events reach only the empty default, so the states are driven solely by the
        // per-event onPlayerStateChanged call.
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Reports the same playback states as onPlayerStateChanged, but forwarding them here
        // changes nothing.
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        // On a playback error the player moves to idle, which onPlayerStateChanged does not
        // handle, so the states keep the values they had before the error and buffering can stay
        // true.
        Player.Listener.super.onPlayerError(playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    /**
     * playWhenReady is ignored, so the writes depend only on playbackState; a repeated report of
     * the same state rewrites the same values.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 2 = buffering, 3 = ready, 4 = ended
        if (playbackState == Player.STATE_BUFFERING) {
            // Each branch writes distinct states, so the order of writes within a branch does not
            // change the final values.
            this.bufferingStarted.setValue(Boolean.TRUE);
            this.buffering.setValue(Boolean.TRUE);
            // Clearing ended here means playback that starts buffering again after the end no
            // longer reads as ended.
            this.ended.setValue(Boolean.FALSE);
        } else if (playbackState == Player.STATE_READY) {
            // Ready leaves bufferingStarted untouched, so it is true here only if an earlier
            // buffering report set it.
            this.ended.setValue(Boolean.FALSE);
            this.buffering.setValue(Boolean.FALSE);
        } else if (playbackState == Player.STATE_ENDED) {
            // Ended sets ended and clears buffering. Ready also returns buffering to false.
            this.ended.setValue(Boolean.TRUE);
            this.buffering.setValue(Boolean.FALSE);
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        // The first rendered frame updates no state; readiness is tracked only through
        // STATE_READY.
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline changes, such as new media being set, update no state on their own; the values
        // change only when a playback state report follows.
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Size changes leave all three states as they were.
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Volume changes, like every forwarded callback, leave the states alone.
        Player.Listener.super.onVolumeChanged(volume);
    }
}
