/*
 * Captures the color, size and flag word of a WaveAnimation call so Compose can run it again.
 * invoke casts its first argument to Composer, ignores the second, and forwards the stored values
 * to VoiceSearchButtonKt.WaveAnimation.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlphaComposableWrapper implements Function2 {
    public final float size;
    public final long $color;
    public final int $$dirty;

    public AlphaComposableWrapper(int dirty, long color, float size) {
        this.size = size;
        this.$color = color;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        float f = this.size;
        long color = this.$color;
        // Bit 0 of the stored flag word is set before it passes through updateChangedFlags, the
        // same as in the other restart wrappers here.
        VoiceSearchButtonKt.WaveAnimation(color, f, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
