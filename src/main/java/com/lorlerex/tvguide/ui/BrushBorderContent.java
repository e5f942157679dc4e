/*
 * Re-invokes ShimmerProgramCardItem when Compose restarts its scope, carrying the brush, border
 * width, selection flag and modifier from the original call. The captured changed flags get their
 * lowest bit set and go through updateChangedFlags before the call. The flags Compose passes in
 * are unboxed and otherwise ignored.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushBorderContent implements Function2 {
    public final Brush brush;
    public final float borderWidth;
    public final boolean selected;
    public final Modifier modifier;
    /**
     * Flags of the original call; invoke always derives the restart flags from this value.
     */
    public final int changed;

    public BrushBorderContent(Brush brush, float borderWidth, boolean selected, Modifier modifier, int changed) {
        this.brush = brush;
        this.borderWidth = borderWidth;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AnimatedShimmerKt.ShimmerProgramCardItem(this.brush, this.borderWidth, this.selected, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
