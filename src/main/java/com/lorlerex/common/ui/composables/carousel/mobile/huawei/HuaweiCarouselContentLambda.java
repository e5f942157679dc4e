/*
 * Calls one of three composables again from captured arguments when invoked with a Composer. Kind
 * 0 calls VerticalItemPagerKt.CarouselItemVerticalContent, kind 1 calls
 * VerticalItemPagerKt.CarouselItemVerticalBackFace, and any other kind calls
 * EpisodeCardsKt.EpisodesMobileItem. The fields are loosely typed and reused across kinds:
 * modifier may hold a Modifier, a Modifier.Companion or a Function2 slot, and content and onClick
 * hold Function0 or Function1 values. Each constructor fixes kind, so the casts in invoke match
 * what it stored.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

import episodecards.EpisodeCardsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class HuaweiCarouselContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because kind 2 stores a Function2 slot here instead of a modifier.
     */
    public final Object modifier;
    public final Playable playable;
    public final float fraction;
    /**
     * Holds a Function0 for kinds 0 and 1 and a Function1 for kind 2.
     */
    public final Function onClick;
    /**
     * Holds a Function1 for kinds 0 and 2 and a Function0 for kind 1.
     */
    public final Function content;
    public final int changedFlags;

    /**
     * Sets kind 1; invoke casts modifier back to Modifier.Companion, matching this constructor's
     * parameter type.
     */
    public HuaweiCarouselContentLambda(Modifier.Companion companion, Playable playable, float fraction, Function0 onClick, Function0 content, int changedFlags) {
        this.kind = 1;
        this.modifier = companion;
        this.playable = playable;
        this.fraction = fraction;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // content is passed before onClick here, while kind 1 passes onClick first.
                VerticalItemPagerKt.CarouselItemVerticalContent((Modifier) this.modifier, this.playable, this.fraction, (Function1) this.content, (Function0) this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onClick = (Function0) this.onClick;
                Function0 content = (Function0) this.content;
                Object companion = this.modifier;
                VerticalItemPagerKt.CarouselItemVerticalBackFace((Modifier.Companion) companion, this.playable, this.fraction, onClick, content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The slot kept in modifier is passed between content and onClick.
                EpisodeCardsKt.EpisodesMobileItem(this.playable, this.fraction, (Function1) this.content, (Function2) this.modifier, (Function1) this.onClick, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0: content holds the Function1 handler, onClick holds a Function0, and modifier is any
     * Modifier.
     */
    public HuaweiCarouselContentLambda(Modifier modifier, Playable playable, float fraction, Function1 content, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.playable = playable;
        this.fraction = fraction;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 2; with no modifier argument, the Function2 slot occupies the modifier field.
     */
    public HuaweiCarouselContentLambda(Playable playable, float fraction, Function1 content, Function2 slot, Function1 onClick, int changedFlags) {
        this.kind = 2;
        this.playable = playable;
        this.fraction = fraction;
        this.content = content;
        this.modifier = slot;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
