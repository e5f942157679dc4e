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
 * is forwarded to e_2 with the same arguments. Moving the state logic into another callback would
 * leave this override updating nothing.
 */
public final class PlayerStateListener implements Player.Listener {
    public final MutableState ended;
    public final MutableState buffering;
    public final MutableState bufferingStarted;

    public PlayerStateListener(MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.ended = mutableState;
        this.buffering = mutableState2;
        this.bufferingStarted = mutableState3;
    }

    /**
     * This and the callbacks below pass their arguments through unchanged and never read or write
     * ended, buffering or bufferingStarted.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.e_2.a(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        androidx.media3.common.e_2.b(this, audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.e_2.c(this, commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        androidx.media3.common.e_2.d(this, cueGroup);
    }

    @Override
    public void onCues(List list) {
        androidx.media3.common.e_2.e(this, list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.e_2.f(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        androidx.media3.common.e_2.g(this, volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        androidx.media3.common.e_2.h(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        androidx.media3.common.e_2.i(this, isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        androidx.media3.common.e_2.j(this, isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        androidx.media3.common.e_2.k(this, isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        androidx.media3.common.e_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        androidx.media3.common.e_2.m(this, mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.n(this, mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        androidx.media3.common.e_2.o(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        androidx.media3.common.e_2.p(this, playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.e_2.q(this, playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        androidx.media3.common.e_2.r(this, playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        androidx.media3.common.e_2.s(this, reason);
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        androidx.media3.common.e_2.t(this, playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.e_2.u(this, playbackException);
    }

    /**
     * The two-argument callback receives both values, but playWhenReady is ignored. Only
     * playbackState drives the states, so pausing or resuming alone changes nothing here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        MutableState mutableState = this.buffering;
        MutableState mutableState2 = this.ended;
        // 2 = buffering, 3 = ready, 4 = ended
        if (playbackState == 2) {
            // Entering buffering sets all three: bufferingStarted latches true, buffering turns
            // on, and ended is cleared. Replaying after the end therefore resets ended.
            this.bufferingStarted.setValue(Boolean.TRUE);
            mutableState.setValue(Boolean.TRUE);
            mutableState2.setValue(Boolean.FALSE);
        } else if (playbackState == 3) {
            mutableState2.setValue(Boolean.FALSE);
        } else if (playbackState == 4) {
            // Ended sets ended and clears buffering. This is the only place buffering returns to
            // false.
            mutableState2.setValue(Boolean.TRUE);
            mutableState.setValue(Boolean.FALSE);
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.w(this, mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        androidx.media3.common.e_2.x(this, reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        androidx.media3.common.e_2.y(this, positionInfo, positionInfo2, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        androidx.media3.common.e_2.z(this);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        androidx.media3.common.e_2.A(this, repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        androidx.media3.common.e_2.B(this, seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        androidx.media3.common.e_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        androidx.media3.common.e_2.D(this, shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        androidx.media3.common.e_2.E(this, skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        androidx.media3.common.e_2.F(this, width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        androidx.media3.common.e_2.G(this, timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.e_2.H(this, trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        androidx.media3.common.e_2.I(this, tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.e_2.J(this, videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        androidx.media3.common.e_2.K(this, volume);
    }
}
