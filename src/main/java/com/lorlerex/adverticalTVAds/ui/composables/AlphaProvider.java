/*
 * Supplies an alpha value as a Function0 returning a boxed Float: a fixed 0.6 when useFixedAlpha
 * is set, otherwise the integer progress state converted to float, e.g. 40 gives 40.0.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class AlphaProvider implements Function0 {
    public final boolean useFixedAlpha;
    public final MutableIntState progressState;

    public AlphaProvider(boolean useFixedAlpha, MutableIntState progressState) {
        this.useFixedAlpha = useFixedAlpha;
        this.progressState = progressState;
    }

    @Override
    public Object invoke() {
        float alpha;
        if (useFixedAlpha) {
            alpha = 0.6f;
        } else {
            // Read on each invoke, so the value follows the progress state as it changes.
            alpha = (float) progressState.getIntValue();
        }
        return alpha;
    }
}
