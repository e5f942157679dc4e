package com.lorlerex.player.view.composables.mobile;

import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Replays playerSlider with the value, callbacks, colors, enabled state and range as captured. A
 * new slider parameter must be added to the fields, the constructor and this call in the same
 * position.
 */
public final class SliderComposable implements T8.n_2 {
    public final Modifier modifier;
    public final float value;
    public final T8.k onValueChange;
    public final T8.a_2 onValueChangeFinished;
    public final SliderColors colors;
    public final boolean enabled;
    public final float range;
    public final T8.k onRangeChange;
    public final int changedFlags;

    public SliderComposable(Modifier modifier, float value, T8.k onValueChange, T8.a_2 onValueChangeFinished, SliderColors colors, boolean enabled, float range, T8.k onRangeChange, int changedFlags) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.enabled = enabled;
        this.range = range;
        this.onRangeChange = onRangeChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The force bit is applied to the stored flags.
        MobileMultiviewComposables.playerSlider(this.modifier, this.value, this.onValueChange, this.onValueChangeFinished, this.colors, this.enabled, this.range, this.onRangeChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return H8.p_2.a;
    }
}
