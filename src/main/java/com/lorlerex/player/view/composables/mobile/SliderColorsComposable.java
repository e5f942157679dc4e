/*
 * Replays a MobileMultiviewComposables.seekBarColors call whenever Compose invokes it with a
 * Composer. It passes the captured interaction source, modifier, slider colors and long color
 * value.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderColorsComposable implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final SliderColors colors;
    public final long color;
    public final int changedFlags;

    public SliderColorsComposable(MutableInteractionSource interactionSource, Modifier modifier, SliderColors colors, long color, int changedFlags) {
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = colors;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The stored flag word gets bit 0 set and passes through updateChangedFlags. The incoming
        // changed value is cast to Number and ignored, so each replay uses the captured flags.
        MobileMultiviewComposables.seekBarColors(this.interactionSource, this.modifier, this.colors, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
