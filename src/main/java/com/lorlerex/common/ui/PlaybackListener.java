package com.lorlerex.common.ui;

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
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Player listener that links the player to its MetadataPlayerView. Only the end of playback is
 * acted on here; every other callback is handed to androidx.media3.common.e_2 with this listener
 * and the unchanged arguments.
 */
public final class PlaybackListener implements Player.Listener {
    /**
     * The view told when playback ends. It is dereferenced on every STATE_ENDED report, so it must
     * not be null.
     */
    public final MetadataPlayerView host;

    public PlaybackListener(MetadataPlayerView metadataPlayerView) {
        this.host = metadataPlayerView;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.e_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        androidx.media3.common.e_2.b(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.e_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.e_2.d(this, cueGroup);
    }

    /**
     * The list overload of cue delivery is kept alongside the CueGroup one; the player may call
     * either, so both forward.
     */
    @Override
    public final void onCues(List<Cue> list) {
        androidx.media3.common.e_2.e(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.e_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        androidx.media3.common.e_2.g(this, i, z);
    }

    /**
     * onEvents is only forwarded, so in this class the ended signal comes solely from
     * onPlaybackStateChanged.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.e_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        androidx.media3.common.e_2.i(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        androidx.media3.common.e_2.j(this, z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        androidx.media3.common.e_2.k(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        androidx.media3.common.e_2.l(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        androidx.media3.common.e_2.m(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.e_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        androidx.media3.common.e_2.p(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.e_2.q(this, playbackParameters);
    }

    /**
     * Idle, buffering and ready states are ignored; only STATE_ENDED reaches the host.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // This fires each time the player reports STATE_ENDED, so a replay that ends again runs
        // the host callback again.
        if (playbackState == Player.STATE_ENDED) {
            host.getPlaybackEnded().invoke();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        androidx.media3.common.e_2.s(this, i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        androidx.media3.common.e_2.t(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.e_2.u(this, playbackException);
    }

    /**
     * This older combined callback also carries the state in i but is only forwarded; reacting
     * here too would run the ended callback twice.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.e_2.v(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.e_2.x(this, i);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        androidx.media3.common.e_2.y(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        androidx.media3.common.e_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        androidx.media3.common.e_2.A(this, i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        androidx.media3.common.e_2.B(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        androidx.media3.common.e_2.C(this, j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        androidx.media3.common.e_2.D(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        androidx.media3.common.e_2.E(this, z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        androidx.media3.common.e_2.F(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        androidx.media3.common.e_2.G(this, timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.e_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.e_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.e_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        androidx.media3.common.e_2.K(this, f);
    }
}
