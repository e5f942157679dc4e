/*
 * Stores the arguments of CarouselComposables.centerItemInfoAnimatedVisibility and, when invoked
 * with a Composer, calls it again with exactly those values.
 */
package com.lorlerex.common.ui.composables.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

public final class CarouselItemLambda implements Function2 {
    public final Modifier modifier;
    public final Playable playable;
    public final float fraction;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;
    public final int flags;

    public CarouselItemLambda(Modifier modifier, Playable playable, float fraction, Function0 onClick, Function2 content, int changedFlags, int flags) {
        this.modifier = modifier;
        this.playable = playable;
        this.fraction = fraction;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask passed on is the captured changedFlags with bit 0 set and run through
        // updateChangedFlags, while flags goes through unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 content = this.content;
        int flags = this.flags;
        CarouselComposables.centerItemInfoAnimatedVisibility(this.modifier, this.playable, this.fraction, this.onClick, content, composer, updateChangedFlags, flags);
        return Unit.INSTANCE;
    }
}
