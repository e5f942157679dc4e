/*
 * Stores the arguments for one of three composables and calls it again when invoked with a
 * Composer, choosing by kind. Kind 0 calls CarouselComposables.antennaCarouselInfo, kind 1 calls
 * HeartSwitchKt.Track with two State values, and any other value calls TvGuideCardKt.PlayButton.
 * The content and callback fields are typed Object and cast according to kind, so content holds a
 * Playable or a State, and callback holds a Function2, a State or a Function1.
 */
package com.lorlerex.common.ui.composables.carousel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.profile.presentation.composables.HeartSwitchKt;
import com.lorlerex.tvguide.ui.TvGuideCardKt;
import kotlin.jvm.functions.Function1;

public final class CarouselContentLambda implements Function2 {
    /**
     * The first constructor fixes this at 1. The second takes whatever index it is given, and
     * because it stores a Playable in content, only values other than 1 fit its argument types.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object content;
    public final Object callback;
    public final float progress;
    public final int changedFlags;

    public CarouselContentLambda(Modifier modifier, State state, State state2, float progress, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = state;
        this.callback = state2;
        this.progress = progress;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each branch sets bit 0 of the captured mask and passes the result through
                // updateChangedFlags, while the Integer argument of invoke is only cast.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float progress = this.progress;
                Modifier modifier = this.modifier;
                Function2 slot = (Function2) this.callback;
                CarouselComposables.antennaCarouselInfo(modifier, (Playable) this.content, progress, slot, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HeartSwitchKt.Track(this.modifier, (State) this.content, (State) this.callback, this.progress, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float playProgress = this.progress;
                Modifier playModifier = this.modifier;
                Function1 onClick = (Function1) this.callback;
                // Casting the modifier to Modifier.Companion means this branch throws
                // ClassCastException for any modifier other than the companion.
                TvGuideCardKt.PlayButton((Modifier.Companion) playModifier, (Playable) this.content, playProgress, onClick, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    public CarouselContentLambda(Modifier modifier, Playable playable,
                                 float progress, Function onNavigateToHuaweiRemotePairing,
                                 int changed, int index) {
        this.kind = index;
        this.modifier = modifier;
        this.content = playable;
        this.progress = progress;
        this.callback = onNavigateToHuaweiRemotePairing;
        this.changedFlags = changed;
    }
}
