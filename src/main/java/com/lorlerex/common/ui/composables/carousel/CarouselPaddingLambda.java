/*
 * Stores the arguments of CarouselComposables.verticalGradientBox and calls it again with them, in
 * the captured order, when invoked with a Composer.
 */
package com.lorlerex.common.ui.composables.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CarouselPaddingLambda implements Function2 {
    public final Modifier modifier;
    public final float startFraction;
    public final float endFraction;
    public final long startTime;
    public final long endTime;
    public final int changedFlags;
    /**
     * Forwarded unchanged as the final argument; unlike changedFlags, it is not run through
     * updateChangedFlags.
     */
    public final int index;

    public CarouselPaddingLambda(Modifier modifier, float startFraction, float endFraction, long startTime, long endTime, int changedFlags, int index) {
        this.modifier = modifier;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the captured mask feeds this, with bit 0 ORed in. The Integer given to invoke is
        // cast and ignored, so a caller cannot change the mask per call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long startTime = this.startTime;
        long endTime = this.endTime;
        CarouselComposables.verticalGradientBox(this.modifier, this.startFraction, this.endFraction, startTime, endTime, composer, updateChangedFlags, this.index);
        return Unit.INSTANCE;
    }
}
