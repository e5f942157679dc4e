/*
 * Turns a measured pixel width into a dp offset, equal to the width minus half of each padding,
 * and stores that offset in shared state.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderOffsetUpdater implements Function1 {
    public final Density density;
    public final float startPadding;
    public final float endPadding;
    public final MutableState offsetState;

    public SliderOffsetUpdater(Density density, float startPadding, float endPadding, MutableState offsetState) {
        this.density = density;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object width) {
        int intValue = ((Number) width).intValue();
        float dp = this.density.toDp_u2uoSUM(intValue);
        float half = 2;
        // Example: at density 2, a width of 600 px is 300 dp. With startPadding 24 and endPadding
        // 16, the stored offset is 300 - (8 + 12) = 280 dp, boxed as a Dp.
        this.offsetState.setValue(Dp.box_impl(Dp.constructor_impl(dp - Dp.constructor_impl(Dp.constructor_impl(this.endPadding / half) + Dp.constructor_impl(this.startPadding / half)))));
        return Unit.INSTANCE;
    }
}
