/*
 * Captures the arguments of a MobileMultiviewComposables.playerSlider call and replays the call
 * with a Composer. The value, the change and finish callbacks, the colors, the enabled flag, the
 * range and the range callback are all forwarded in constructor order.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderComposable implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;
    public final SliderColors colors;
    public final boolean enabled;
    /**
     * range precedes onRangeChange here and in the call, unlike the order used by
     * PlayerSliderContent's constructor.
     */
    public final float range;
    public final Function1 onRangeChange;
    public final int changedFlags;

    public SliderComposable(Modifier modifier, float value, Function1 onValueChange, Function0 onValueChangeFinished, SliderColors colors, boolean enabled, float range, Function1 onRangeChange, int changedFlags) {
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
        // Only the stored changedFlags reach playerSlider, with bit 0 set and run through
        // updateChangedFlags. The changed argument must be a Number, but its value is unused.
        MobileMultiviewComposables.playerSlider(this.modifier, this.value, this.onValueChange, this.onValueChangeFinished, this.colors, this.enabled, this.range, this.onRangeChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
