/*
 * Draws a horizontal divider in the stored color. The work is skipped when the caller reports no
 * change and the composer is skipping.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposable implements Function2 {
    public final long color;

    public DividerComposable(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Same skip rule as the tabs content: the low two bits must equal 2, so changed 2 with a
        // skipping composer skips, and any other low value draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1545592234, changed, -1,
                        "com.lorlerex.player.view.composables.mobile.ChannelTabs.<anonymous>.<anonymous> (MultiviewComposableMobile.kt:178)");
            }
            // The trailing 3 is the default mask for the first two parameters, so the divider's
            // own default modifier and thickness apply rather than the null and 0 given here; only
            // the color comes from this object.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0F, color, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
