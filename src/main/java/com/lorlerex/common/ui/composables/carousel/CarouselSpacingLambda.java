/*
 * Captures the arguments of CarouselComposables.horizontalGradientBox and repeats that call with
 * them whenever invoked as a Composer and Integer function.
 */
package com.lorlerex.common.ui.composables.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CarouselSpacingLambda implements Function2 {
    public final Modifier modifier;
    public final float startFraction;
    public final float endFraction;
    public final long startTime;
    public final long endTime;
    public final int changedFlags;

    public CarouselSpacingLambda(Modifier modifier, float startFraction, float endFraction, long startTime, long endTime, int changedFlags) {
        this.modifier = modifier;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured mask before updateChangedFlags adjusts it; the Integer
        // passed to invoke is cast and otherwise unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long startTime = this.startTime;
        long endTime = this.endTime;
        // The two fractions come before the two long values, in the same order the constructor
        // took them.
        CarouselComposables.horizontalGradientBox(this.modifier, this.startFraction, this.endFraction, startTime, endTime, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
