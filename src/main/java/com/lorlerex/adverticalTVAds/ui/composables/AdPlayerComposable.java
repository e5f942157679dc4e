/*
 * Captures every argument of an AdvertisementView call in final fields, so the call can be
 * replayed later as a Kotlin Function2 that receives a Composer. invoke recomputes the three saved
 * flag words and forwards the fields by position. Both switch branches make an identical call, so
 * lambdaId does not change the result, and the second argument of invoke is never read.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.player.listeners.PlayerListener;
import com.lorlerex.adverticalTVAds.model.responses.AdResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdPlayerComposable implements Function2 {
    /**
     * Only chooses a switch branch in invoke; case 0 and default pass the same arguments, so any
     * value leads to the same call.
     */
    public final int lambdaId;
    public final AdResponse adResponse;
    /**
     * changedFlags, changedFlags1 and changedFlags2 are the three flag words from the original
     * call, stored so they can be recomputed and passed on in invoke.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final PlayerListener listener;
    public final Modifier modifier;
    public final Function1 onAction;
    public final Function1 onClose;
    public final Function1 onFinish;
    public final Function1 onProgress;
    public final Function1 onReady;
    public final Function1 onReplay;
    public final Function1 onSkipClick;
    public final Function1 onTick;
    public final int index;
    public final boolean autoPlay;
    public final boolean showControls;
    public final boolean muted;
    /**
     * Boxed, so null can be stored and forwarded to AdvertisementView.
     */
    public final Integer durationSeconds;
    /**
     * Holds a Function1 and is passed in the seventeenth argument slot of AdvertisementView.
     */
    public final Function1 visibleState;

    /**
     * Only stores the arguments; nothing runs until invoke. The parameter order here differs from
     * the order the fields are later passed in.
     */
    public AdPlayerComposable(
            Modifier modifier,
            AdResponse adResponse,
            PlayerListener listener,
            Function1 onClose,
            Function1 onFinish,
            Function1 onReady,
            boolean muted,
            Function1 onTick,
            Integer durationSeconds,
            Function1 onProgress,
            Function1 onSkipClick,
            Function1 onAction,
            Function1 onReplay,
            Function1 visibleState,
            boolean autoPlay,
            boolean showControls,
            int changedFlags,
            int changedFlags1,
            int changedFlags2,
            int index,
            int lambdaId
    ) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.adResponse = adResponse;
        this.listener = listener;
        this.onClose = onClose;
        this.onFinish = onFinish;
        this.onReady = onReady;
        this.muted = muted;
        this.onTick = onTick;
        this.durationSeconds = durationSeconds;
        this.onProgress = onProgress;
        this.onSkipClick = onSkipClick;
        this.onAction = onAction;
        this.onReplay = onReplay;
        this.visibleState = visibleState;
        this.autoPlay = autoPlay;
        this.showControls = showControls;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.index = index;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The first argument must be a Composer or the cast throws ClassCastException.
        Composer composer = (Composer) o;
        // Both branches are the same, so changing one without the other makes lambdaId matter.
        switch (lambdaId) {
            case 0: {
                // Only the first word has bit 0 set before recomputing, e.g. 4 becomes 5; the
                // other two words are passed to updateChangedFlags as stored.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

                // Arguments match by position. The fixed true values fill slots four, seven and
                // thirteen, where AdPlayerOverlayComposable passes skippable, muted and
                // showControls, and autoPlay and showControls land in slots eighteen and nineteen.
                AdvertisementViewKt.AdvertisementView(
                        modifier,
                        adResponse,
                        listener,
                        true,
                        onClose,
                        onFinish,
                        true,
                        onReady,
                        muted,
                        onTick,
                        durationSeconds,
                        onProgress,
                        true,
                        onSkipClick,
                        onAction,
                        onReplay,
                        visibleState,
                        autoPlay,
                        showControls,
                        composer,
                        i,
                        i2,
                        i3,
                        index
                );
                // Returns Unit to satisfy the Function2 result, which is typed as Object here.
                return Unit.INSTANCE;
            }
            // Reached for every lambdaId except 0, with the same flag handling and call as case 0.
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

                AdvertisementViewKt.AdvertisementView(
                        modifier,
                        adResponse,
                        listener,
                        true,
                        onClose,
                        onFinish,
                        true,
                        onReady,
                        muted,
                        onTick,
                        durationSeconds,
                        onProgress,
                        true,
                        onSkipClick,
                        onAction,
                        onReplay,
                        visibleState,
                        autoPlay,
                        showControls,
                        composer,
                        i,
                        i2,
                        i3,
                        index
                );
                return Unit.INSTANCE;
            }
        }
    }
}
