/*
 * Restart block for HorizontalGradientBox that stores the modifier, enabled flag, stroke width,
 * color, radius and background color from an earlier call and calls HorizontalGradientBox with
 * them again. It builds fresh flags from the stored changed value with its lowest bit set, via
 * updateChangedFlags, and ignores the value of the flags argument.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverlayContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final float strokeWidth;
    public final long color;
    public final float radius;
    public final long backgroundColor;
    /**
     * Flags of the original call; the sole input to the flags sent on restart.
     */
    public final int changed;

    public OverlayContent(Modifier modifier, boolean enabled, float strokeWidth, long color, float radius, long backgroundColor, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.radius = radius;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TvGuideCardKt.HorizontalGradientBox(modifier, enabled, strokeWidth, color, radius, backgroundColor, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
