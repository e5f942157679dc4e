/*
 * Captures the arguments of a MicIcon call so Compose can run it again. invoke casts its first
 * argument to Composer, ignores the second, and passes the disabled flag, size, color and flag
 * word to VoiceSearchButtonKt.MicIcon.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableWrapper implements Function2 {
    public final boolean C$micDisabled;
    public final float size;
    public final long $color;
    public final int $$dirty;

    public BooleanComposableWrapper(long color, boolean micDisabled, int dirty, float size) {
        this.C$micDisabled = micDisabled;
        this.size = size;
        this.$color = color;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        final float f = this.size;
        final long color = this.$color;
        // The argument order differs from the constructor's: MicIcon takes the disabled flag
        // first, then the size, then the color.
        VoiceSearchButtonKt.MicIcon(this.C$micDisabled, f, color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
