/*
 * Calls one of two composables again from captured arguments when invoked with a Composer. Kind 0
 * calls CarouselComposables.huaweiCarouselInfo with a modifier, and any other kind calls
 * EpisodesMobileItemKt.EpisodesMobileItem with a click handler. Both take the same Playable and
 * fraction. Each constructor fixes kind to match what it put in content, so the casts in invoke
 * line up with the stored value.
 */
package com.lorlerex.common.ui.composables.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

import episodes.EpisodesMobileItemKt;
import kotlin.jvm.functions.Function1;

public final class CarouselPlaybackLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because kind 0 keeps a Modifier here and kind 1 keeps a Function1; invoke casts
     * it by kind.
     */
    public final Object content;
    public final Playable playable;
    public final float fraction;
    public final int changedFlags;

    public CarouselPlaybackLambda(Modifier modifier, Playable playable, float fraction, int changedFlags) {
        this.kind = 0;
        this.content = modifier;
        this.playable = playable;
        this.fraction = fraction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CarouselComposables.huaweiCarouselInfo((Modifier) this.content, this.playable, this.fraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EpisodesMobileItemKt.EpisodesMobileItem(this.playable, this.fraction, (Function1) this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, which the default branch handles; content receives the click handler in place
     * of a modifier.
     */
    public CarouselPlaybackLambda(Playable playable, float fraction, Function1 onClick, int changedFlags) {
        this.kind = 1;
        this.playable = playable;
        this.fraction = fraction;
        this.content = onClick;
        this.changedFlags = changedFlags;
    }
}
