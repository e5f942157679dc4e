package com.lorlerex.adverticalTVAds.ui.composables;

import android.widget.VideoView;

import androidx.compose.runtime.MutableState;

import app.player.listeners.PlayerListener;
import com.lorlerex.adverticalTVAds.model.general.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * All state references are captured at construction, so each invoke reads and writes whatever
 * those MutableState holders contain at that moment.
 */
public final class AdCloseHandler implements Function0<Unit> {
    public final MutableState durationState;
    public final MutableState errorState;
    public final MutableState playingState;
    public final MutableState progressState;
    public final MutableState replayState;
    public final MutableState skipState;
    public final MutableState videoViewState;
    public final PlayerListener listener;
    public final Function1 onClose;
    public final Function1 onFinish;
    public final MutableState visibleState;

    public AdCloseHandler(
            Function1 onClose,
            Function1 onFinish,
            MutableState videoViewState,
            MutableState visibleState,
            MutableState playingState,
            MutableState progressState,
            MutableState durationState,
            MutableState skipState,
            MutableState replayState,
            MutableState errorState,
            PlayerListener listener) {

        this.onClose = onClose;
        this.listener = listener;
        this.videoViewState = videoViewState;
        this.visibleState = visibleState;
        this.onFinish = onFinish;
        this.playingState = playingState;
        this.progressState = progressState;
        this.durationState = durationState;
        this.skipState = skipState;
        this.replayState = replayState;
        this.errorState = errorState;
    }

    @Override
    public Unit invoke() {
        // The state may hold null, and in that case there is no video to stop.
        VideoView videoView = (VideoView) videoViewState.getValue();
        if (videoView != null) {
            videoView.stopPlayback();
        }

        // Sets the visible state to true before onClose runs, so onClose already sees the new
        // value.
        visibleState.setValue(true);

        // onClose is an untyped Function1, so true is boxed to Boolean when it is passed.
        onClose.invoke(true);

        // Closing reports the same ClickAction.Advertisement value as a plain ad click, so the
        // listener cannot tell the two apart by the action alone.
        if (listener != null) {
            listener.onAdClick(
                    ClickAction.Advertisement.INSTANCE);
        }

        // Gets onFinish together with six states: playing, progress, duration, skip, replay and
        // error.
        AdvertisementViewKt.resetPlaybackState(
                onFinish,
                playingState,
                progressState,
                durationState,
                skipState,
                replayState,
                errorState
        );

        return Unit.INSTANCE;
    }
}
