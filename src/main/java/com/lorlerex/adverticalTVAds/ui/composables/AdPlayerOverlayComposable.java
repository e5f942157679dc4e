/*
 * Captures the arguments of an AdvertisementView call in final fields and replays that call when
 * invoked with a Composer as a Kotlin Function2. Unlike AdPlayerComposable it has no lambda id and
 * no switch, and it passes every captured field, with no fixed values, in the same order as its
 * constructor parameters. The second argument of invoke is ignored.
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

public final class AdPlayerOverlayComposable implements Function2 {
    public final AdResponse adResponse;
    public final boolean skippable;
    public final PlayerListener listener;
    public final Function1 onPrepared;
    public final Function1 onDismiss;
    public final Function1 onFinish;
    public final Function1 onTick;
    public final Function1 onProgress;
    public final Function1 onSkip;
    public final Function1 onAction;
    public final Function1 onReplay;
    public final Modifier modifier;
    public final boolean fullscreen;
    public final Function1 onClick;
    public final int index;
    public final boolean autoPlay;
    public final boolean showControls;
    public final boolean muted;
    /**
     * Boxed, so a null duration can be forwarded unchanged.
     */
    public final Integer durationSeconds;
    public final boolean visible;
    /**
     * The three flag words of the original call; invoke recomputes them before passing them on.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Only stores the arguments; the field order used in invoke matches this parameter list except
     * that the composer comes in at invoke time.
     */
    public AdPlayerOverlayComposable(
            Modifier modifier,
            AdResponse adResponse,
            PlayerListener listener,
            boolean skippable,
            Function1 onDismiss,
            Function1 onFinish,
            boolean muted,
            Function1 onTick,
            boolean autoPlay,
            Function1 onProgress,
            Integer durationSeconds,
            Function1 onSkip,
            boolean showControls,
            Function1 onAction,
            Function1 onReplay,
            Function1 onClick,
            Function1 onPrepared,
            boolean fullscreen,
            boolean visible,
            int changedFlags,
            int changedFlags1,
            int changedFlags2,
            int index
    ) {
        this.modifier = modifier;
        this.adResponse = adResponse;
        this.listener = listener;
        this.skippable = skippable;
        this.onDismiss = onDismiss;
        this.onFinish = onFinish;
        this.muted = muted;
        this.onTick = onTick;
        this.autoPlay = autoPlay;
        this.onProgress = onProgress;
        this.durationSeconds = durationSeconds;
        this.onSkip = onSkip;
        this.showControls = showControls;
        this.onAction = onAction;
        this.onReplay = onReplay;
        this.onClick = onClick;
        this.onPrepared = onPrepared;
        this.fullscreen = fullscreen;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.index = index;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Fails with ClassCastException when the first argument is not a Composer; the second
        // argument is never read.
        Composer composer = (Composer) o;
        // Bit 0 is set only on the first word, e.g. 8 becomes 9, before all three words go through
        // updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int i3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

        // Booleans sit in slots four, seven, nine, thirteen, eighteen and nineteen (skippable,
        // muted, autoPlay, showControls, fullscreen, visible); the composer is twentieth and index
        // comes last, after the three flag words.
        AdvertisementViewKt.AdvertisementView(
                modifier,
                adResponse,
                listener,
                skippable,
                onDismiss,
                onFinish,
                muted,
                onTick,
                autoPlay,
                onProgress,
                durationSeconds,
                onSkip,
                showControls,
                onAction,
                onReplay,
                onClick,
                onPrepared,
                fullscreen,
                visible,
                composer,
                i,
                i2,
                i3,
                index
        );

        return Unit.INSTANCE;
    }
}
