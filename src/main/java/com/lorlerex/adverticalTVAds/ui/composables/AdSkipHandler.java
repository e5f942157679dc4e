/*
 * Handles skipping the ad as a no-argument Kotlin function over the player's Compose states.
 * invoke first resets playback through AdvertisementViewKt.resetPlaybackState with onSkip and six
 * states, then stops the VideoView if one is held, sets the dismissed state to true, calls
 * onDismiss with true and finally reports ClickAction.Skip to the listener.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import android.widget.VideoView;

import androidx.compose.runtime.MutableState;

import app.player.listeners.PlayerListener;
import com.lorlerex.adverticalTVAds.model.general.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Captures MutableState holders rather than values, so each invoke acts on their current contents.
 */
public final class AdSkipHandler implements Function0<Unit> {
    public final MutableState contentState;
    public final MutableState durationState;
    public final MutableState playingState;
    public final MutableState progressState;
    public final MutableState videoViewState;
    public final MutableState skipState;
    public final MutableState dismissedState;
    public final PlayerListener listener;
    public final Function1 onDismiss;
    public final Function1 onSkip;
    public final MutableState visibleState;

    public AdSkipHandler(
            Function1 onDismiss,
            Function1 onSkip,
            MutableState visibleState,
            MutableState playingState,
            MutableState contentState,
            MutableState progressState,
            MutableState durationState,
            MutableState skipState,
            MutableState videoViewState,
            MutableState dismissedState,
            PlayerListener listener
    ) {
        this.onDismiss = onDismiss;
        this.listener = listener;
        this.onSkip = onSkip;
        this.visibleState = visibleState;
        this.playingState = playingState;
        this.contentState = contentState;
        this.progressState = progressState;
        this.durationState = durationState;
        this.skipState = skipState;
        this.videoViewState = videoViewState;
        this.dismissedState = dismissedState;
    }

    @Override
    public Unit invoke() {
        // The reset runs before playback stops here, the reverse of AdCloseHandler, which stops
        // the video first and resets last; it gets the visible, playing, content, progress,
        // duration and skip states.
        AdvertisementViewKt.resetPlaybackState(
                onSkip,
                visibleState,
                playingState,
                contentState,
                progressState,
                durationState,
                skipState
        );

        // The state may hold null, which skips stopPlayback; a non-VideoView value would make the
        // cast throw.
        VideoView videoView = (VideoView) videoViewState.getValue();
        if (videoView != null) {
            videoView.stopPlayback();
        }

        // Set before onDismiss runs, so code reacting to onDismiss already sees the dismissed flag
        // as true.
        dismissedState.setValue(true);
        onDismiss.invoke(true);

        // The skip is reported last and only when a listener was given.
        if (listener != null) {
            listener.onAdClick(
                    ClickAction.Skip.INSTANCE
            );
        }

        return Unit.INSTANCE;
    }
}
